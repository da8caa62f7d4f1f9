/*
 * Maps a drawer position to an action on MainActivity2. It hands most cases to MenuActionListener
 * so each action is written once.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.evveza.androidmatkaa.Login;
import com.evveza.androidmatkaa.MainActivity2;

/**
 * The home screen's drawer entries by position: 0, 2, 3 and 4 funds, 1 opens the drawer, 5 log
 * out, 6 game rates, and any other value support chat.
 */
public final class DrawerActionListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final int position;

    public DrawerActionListener(MainActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0:
            case 2:
            case 3:
            case 4:
                // Same as MenuActionListener entry 5, the funds screen.
                new MenuActionListener(activity, 5).onClick(view);
                return;
            case 1:
                activity.drawer.openDrawer(GravityCompat.START);
                return;
            case 5:
                // Logout clears the whole activity.prefs store, not just the session key as
                // DialogCloseListener does.
                activity.prefs.edit().clear().apply();
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from
                // login cannot return to a logged-in screen.
                activity.startActivity(new Intent(activity, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                return;
            case 6:
                // Shows the stored game_rates text, which is empty if it was never saved.
                MenuActionListener.showStored(activity, "game_rates");
                return;
            default:
                // Any other position, negatives included, goes to MenuActionListener entry 3, the
                // support chat.
                new MenuActionListener(activity, 3).onClick(view);
                return;
        }
    }
}
