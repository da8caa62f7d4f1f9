/*
 * Formats each countdown tick as text on the view.
 */
package app.ui;

import cn.iwgang.countdownview.CountdownView;

import java.util.Locale;

/** Shows the time left on the countdown as HH:MM:SS. */
public final class CountdownListener implements CountdownView.OnTickListener {
    @Override
    public final void onTick(CountdownView view, long millisLeft) {
        long seconds = millisLeft / 1000;
        // Hours do not wrap at 24, so 90061000 ms shows 25:01:01. Locale.US keeps the digits
        // ASCII.
        view.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
