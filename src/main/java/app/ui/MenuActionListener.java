/*
 * Runs a home screen action chosen by position. It also holds the static helpers the other
 * listeners share: stored reads saved strings, view opens a URI, showStored shows a saved text in
 * a dialog and share sends the store link. stored defaults to an empty string, so an unset value
 * never yields null.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.Funds;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.MainActivity2;
import com.evveza.androidmatkaa.Profile;

/**
 * The home screen's menu entries by position: 0 rate us, 1 dark mode switch, 2 WhatsApp chat, 3
 * support chat, 4 profile (MPIN), 5 funds, 6 share, 7 game history, and any other value how to play.
 * The other home screen listeners hand on to these where they do the same.
 */
public final class MenuActionListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final int position;

    public MenuActionListener(MainActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0:
                // Opens this package's store page through a market: URI. If no app handles it,
                // startActivity throws ActivityNotFoundException.
                view(activity, "market://details?id=" + activity.getPackageName());
                return;
            case 1:
                // The switch has already toggled when the click arrives, so isChecked gives the
                // new state, which is saved as 1 or 0 and applied at once.
                String darkMode = activity.darkSwitch.isChecked() ? "1" : "0";
                activity.prefs.edit().putString("dark_mode", darkMode).apply();
                base.BaseActivity.applyNightMode(darkMode);
                return;
            case 2:
                // Appends the stored whatsapp value to a fixed WhatsApp link; if nothing is
                // stored, the link carries no number.
                view(activity, "https://wa.me/91" + stored(activity, "whatsapp"));
                return;
            case 3:
                activity.startActivity(new Intent(activity, ChatScreen.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, Profile.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, Funds.class));
                return;
            case 6:
                // Shares the store link with nothing appended.
                share(activity, "");
                return;
            case 7:
                activity.startActivity(new Intent(activity, GameHistory.class).putExtra("type", "main").putExtra("filter", "all"));
                return;
            default:
                // Any unlisted position, negatives included, shows the stored how_to_play text.
                showStored(activity, "how_to_play");
                return;
        }
    }

    /** A value that HomeCallback stored from the server's settings. */
    public static String stored(Context context, String name) {
        // Reads from the private preferences file; an unset name returns an empty string.
        return context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString(name, "");
    }

    public static void view(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** A dialog with a stored text. */
    public static void showStored(Activity activity, String name) {
        // A null positive listener makes OK only close the dialog. An empty stored text shows an
        // empty dialog.
        new AlertDialog.Builder(activity).setMessage(stored(activity, name)).setPositiveButton("OK", null).show();
    }

    /** Shares this app's store link, followed by more. */
    public static void share(Activity activity, String more) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // more is appended right after the package name, so callers start it with a separator, as
        // PanelActionListener does with a newline.
        send.putExtra(Intent.EXTRA_TEXT, "Play with us: https://play.google.com/store/apps/details?id=" + activity.getPackageName() + more);
        // createChooser always asks the user which app to share with.
        activity.startActivity(Intent.createChooser(send, "Share"));
    }
}
