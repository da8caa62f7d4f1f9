/*
 * A DialogDismissListener that only closes its dialog and ignores position.
 */
package app.ui;

import android.app.AlertDialog;

public final class AlertActionListener extends DialogDismissListener {
    public AlertActionListener(AlertDialog dialog, int position) {
        super(dialog, position);
    }
}
