/*
 * Saves the switch state as "1" or "0" under "result" on every change, and when the switch turns
 * on it asks for the notification permission through the activity's launcher if the permission is
 * not yet granted.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.evveza.androidmatkaa.MainActivity2;

/** The result-notification switch: stores the choice and, when turned on, asks for the notification permission. */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity2 activity;

    public SwitchChangeListener(MainActivity2 activity, int position) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The choice is saved before the permission check, so it stays "1" even if the user then
        // denies the permission.
        activity.prefs.edit().putString("result", checked ? "1" : "0").apply();
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the check.
        if (checked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
