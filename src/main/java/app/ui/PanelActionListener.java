/*
 * Maps home panel positions to actions and reuses MenuActionListener's numbered entries and static
 * helpers, so shared actions behave the same everywhere.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity2;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.Starline;

/**
 * The home screen's panel by position: 0 Delhi games, 1 WhatsApp chat, 2, 6 and 8 funds, 3 videos,
 * 4 refer, 5 results chart, and any other value profile.
 */
public final class PanelActionListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final int position;

    public PanelActionListener(MainActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0:
                // Opens Starline with type delhi.
                activity.startActivity(new Intent(activity, Starline.class).putExtra("type", "delhi"));
                return;
            case 1:
                // MenuActionListener entry 2, the WhatsApp chat.
                new MenuActionListener(activity, 2).onClick(view);
                return;
            case 2:
            case 6:
            case 8:
                // MenuActionListener entry 5, the funds screen.
                new MenuActionListener(activity, 5).onClick(view);
                return;
            case 3:
                // Opens the stored video_link as a URI; if none was stored, the URI is empty.
                MenuActionListener.view(activity, MenuActionListener.stored(activity, "video_link"));
                return;
            case 4:
                // Appends a newline and the stored mobile value to the share text as the referral
                // code.
                MenuActionListener.share(activity, "\nReferral code: " + MenuActionListener.stored(activity, "mobile"));
                return;
            case 5:
                // Uses ResultHistory with type main, where ChartClickListener passes a market name
                // instead.
                activity.startActivity(new Intent(activity, ResultHistory.class).putExtra("type", "main"));
                return;
            default:
                // Any other position, negatives included, goes to entry 4, the profile screen.
                new MenuActionListener(activity, 4).onClick(view);
                return;
        }
    }
}
