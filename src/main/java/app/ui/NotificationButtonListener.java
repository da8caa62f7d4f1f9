/*
 * Same notifications-screen click as NotificationViewListener, under a button's name.
 */
package app.ui;

import com.evveza.androidmatkaa.MainActivity2;

public final class NotificationButtonListener extends NotificationViewListener {
    public NotificationButtonListener(MainActivity2 activity) {
        super(activity);
    }
}
