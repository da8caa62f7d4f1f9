/*
 * A DialogDismissListener that only closes its dialog and ignores position.
 */
package app.ui;

import android.app.AlertDialog;

public final class DialogActionListener extends DialogDismissListener {
    public DialogActionListener(AlertDialog dialog, int position) {
        super(dialog, position);
    }
}
