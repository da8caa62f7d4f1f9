/*
 * Records the uptime clock at each pause, and each resume recomputes the shared sessionExpired
 * flag from the gap since that pause.
 */
package app.ui;

import android.os.SystemClock;

/** Tells whether the app was away long enough for its session to count as expired. */
public final class SessionWatcher {
    public static final long SESSION_TIMEOUT_MS = 10 * 60 * 1000;

    public static boolean sessionExpired;
    /** elapsedRealtime of the last pause; 0 before the first. */
    private static long pausedAt;

    private SessionWatcher() {
    }

    public static void onAppPaused() {
        pausedAt = SystemClock.elapsedRealtime();
    }

    public static void onAppResumed() {
        // The comparison is strict, so a gap of exactly 600000 ms still counts as live, and a
        // resume with no earlier pause never expires.
        sessionExpired = pausedAt != 0 && SystemClock.elapsedRealtime() - pausedAt > SESSION_TIMEOUT_MS;
    }
}
