/*
 * run() reports the millis left to tickListener and reposts itself every interval ms until zero;
 * it never sets its own text.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the CountdownView library, which no registry here serves: a TextView that counts
 * down, with only the members the app uses.
 */
public class CountdownView extends TextView implements Runnable {

    public interface OnTickListener {
        void onTick(CountdownView view, long millisLeft);
    }

    /** Milliseconds between calls of tickListener. */
    public long interval;
    public OnTickListener tickListener;
    private long endsAt;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from millis, in place of any earlier count; nothing for millis of zero or less. */
    public void start(long millis) {
        removeCallbacks(this);
        if (millis <= 0) {
            return;
        }
        endsAt = SystemClock.elapsedRealtime() + millis;
        post(this);
    }

    @Override
    public void run() {
        long left = Math.max(0, endsAt - SystemClock.elapsedRealtime());
        if (tickListener != null) {
            tickListener.onTick(this, left);
        }
        if (left > 0) {
            postDelayed(this, interval);
        }
    }
}
