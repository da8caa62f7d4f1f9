/*
 * Opens the notifications screen on click, exactly as NotificationViewListener does.
 */
package app.ui;

import com.evveza.androidmatkaa.MainActivity2;

public final class NewNotificationListener extends NotificationViewListener {
    public NewNotificationListener(MainActivity2 activity) {
        super(activity);
    }
}
