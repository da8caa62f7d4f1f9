/*
 * Another DialogDismissListener that only dismisses its dialog; position is unused.
 */
package app.ui;

import android.app.AlertDialog;

public final class PopupActionListener extends DialogDismissListener {
    public PopupActionListener(AlertDialog dialog, int position) {
        super(dialog, position);
    }
}
