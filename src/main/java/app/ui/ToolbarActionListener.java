/*
 * Sends each toolbar position to a screen or an intent; several positions just build a
 * MenuActionListener with a fixed item number and run its onClick with the same view, so their
 * behaviour lives there.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity2;
import com.evveza.androidmatkaa.Starline;
import com.evveza.androidmatkaa.my_bids;

/**
 * The home screen's toolbar by position: 0 starline, 1 WhatsApp chat, 2 idea, 3 language, 4 my
 * bids, 5 rate us, 6 funds, and any other value profile (bank details).
 */
public final class ToolbarActionListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final int position;

    public ToolbarActionListener(MainActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0:
                // Starline posts this "type" extra, "starline", as its type when it loads markets.
                activity.startActivity(new Intent(activity, Starline.class).putExtra("type", "starline"));
                return;
            case 1:
                new MenuActionListener(activity, 2).onClick(view);
                return;
            case 2:
                MenuActionListener.showStored(activity, "idea");
                return;
            case 3:
                // Opens the system language settings rather than changing the language inside the
                // app.
                activity.startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
                return;
            case 4:
                activity.startActivity(new Intent(activity, my_bids.class));
                return;
            case 5:
                new MenuActionListener(activity, 0).onClick(view);
                return;
            case 6:
                new MenuActionListener(activity, 5).onClick(view);
                return;
            default:
                // Any position outside 0 to 6, such as 7 or -1, falls through to item 4.
                new MenuActionListener(activity, 4).onClick(view);
                return;
        }
    }
}
