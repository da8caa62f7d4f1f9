/*
 * Wraps a "Please wait..." dialog that back cannot cancel, so every showDialog needs a matching
 * hideDialog.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;

public final class LoadingDialog {
    public final ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
    }

    public final void showDialog() {
        dialog.show();
    }

    public final void hideDialog() {
        dialog.dismiss();
    }
}
