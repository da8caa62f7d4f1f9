/*
 * On click, closes the dialog and then finishes this activity together with those below it in its
 * task, leaving the app. position is ignored.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogConfirmListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final AlertDialog dialog;

    public DialogConfirmListener(AppCompatActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
