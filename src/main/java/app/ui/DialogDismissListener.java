/*
 * Base click listener that only dismisses its dialog. onClick is final, so subclasses cannot
 * change it, and position is dropped.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int position) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
