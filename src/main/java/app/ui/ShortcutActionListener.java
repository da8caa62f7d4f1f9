/*
 * Maps a shortcut position to one action: the funds positions reuse MenuActionListener's item 5,
 * the call and group links read values through MenuActionListener.stored, and unknown positions
 * only close the activity's drawer.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity2;

/**
 * The home screen's shortcuts by position: 0, 2, 5 and 7 funds, 1 call, 3 Telegram group, 4
 * WhatsApp group, and any other value closes the drawer.
 */
public final class ShortcutActionListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final int position;

    public ShortcutActionListener(MainActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0:
            case 2:
            case 5:
            case 7:
                // Four positions share the funds handler that the toolbar's position 6 also uses,
                // so a change to item 5 changes all of them.
                new MenuActionListener(activity, 5).onClick(view);
                return;
            case 1:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the stored value is dialled with +91 put in front of it.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+91" + MenuActionListener.stored(activity, "whatsapp"))));
                return;
            case 3:
                MenuActionListener.view(activity, MenuActionListener.stored(activity, "telegram_group"));
                return;
            case 4:
                MenuActionListener.view(activity, MenuActionListener.stored(activity, "whatsapp_group"));
                return;
            default:
                activity.drawer.closeDrawers();
                return;
        }
    }
}
