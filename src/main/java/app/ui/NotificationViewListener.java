/*
 * Base click listener that opens the Notifications screen from the home screen. Subclasses only
 * rename it, and the final onClick keeps them from changing it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity2;
import com.evveza.androidmatkaa.Notifications;

public class NotificationViewListener implements View.OnClickListener {

    public final MainActivity2 activity;

    public NotificationViewListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Notifications.class));
    }
}
