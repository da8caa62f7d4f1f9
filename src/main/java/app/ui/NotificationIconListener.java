/*
 * Same notifications-screen click as NotificationViewListener, under an icon's name.
 */
package app.ui;

import com.evveza.androidmatkaa.MainActivity2;

public final class NotificationIconListener extends NotificationViewListener {
    public NotificationIconListener(MainActivity2 activity) {
        super(activity);
    }
}
