/*
 * Keeps only the activity and the dialog; position is accepted and dropped.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evveza.androidmatkaa.Login;

/** The session dialog's close: forgets the session and sends the user to log in again. */
public final class DialogCloseListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final AlertDialog dialog;

    public DialogCloseListener(AppCompatActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it does not outlive the window
        // it belongs to.
        dialog.dismiss();
        // Only the session key is removed and the other stored values stay. apply writes in the
        // background.
        activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).edit().remove("session").apply();
        activity.startActivity(new Intent(activity, Login.class));
        // Login is started without clearing the task, so only this screen is finished.
        activity.finish();
    }
}
