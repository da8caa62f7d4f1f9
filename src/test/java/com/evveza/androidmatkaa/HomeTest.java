/*
 * Checks the home screen and the screens around it against the server that ServerTest starts:
 * login, wallet and market loading, the session dialog, back handling, drawer destinations, funds,
 * the MPIN and notifications. Several tests read what the app stored in the preferences returned
 * by prefs(). expire() drives the session timeout by pausing, moving the clock forward and
 * resuming.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.core.view.GravityCompat;

import app.ui.SessionWatcher;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import swami.samarth.online.matka.R;

public class HomeTest extends ServerTest {

    @Test
    public void loginOpensTheHomeScreenWithNameWalletAndMarkets() throws Exception {
        Login login = open(Login.class, null);
        login.login();
        // With both fields empty, the toast comes on the call itself, with no request and no idle.
        assertEquals("Enter your mobile and password", ShadowToast.getTextOfLatestToast());
        login.mobileField.setText("9876543210");
        login.passwordField.setText("wrong");
        login.login();
        // This text is the server's error message, so the test must idle until the reply arrives.
        idleUntilToast("Wrong mobile or password");
        Intent home = logIn("9876543210", "1234");
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        MainActivity2 activity = open(MainActivity2.class, home);
        // homeAdapter is waited on because it is only non-null once the home reply has been
        // handled.
        idleUntil(() -> activity.homeAdapter != null);
        assertEquals("Ravi Kumar", activity.nameText.getText().toString());
        assertEquals("500", activity.balanceText.getText().toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("9876500000", prefs().getString("whatsapp", ""));
    }

    @Test
    public void aFailedRequestShowsTheConnectionToast() throws Exception {
        Intent home = logIn("9876543210", "1234");
        // With the server stopped the request fails outright, so the toast is the connection
        // message rather than a server error.
        server.stop();
        open(MainActivity2.class, home);
        idleUntilToast("Check your internet connection");
    }

    /** Pauses past the session timeout and resumes; returns the dialog shown, if any. */
    private static AlertDialog expire(ActivityController<MainActivity2> controller) {
        controller.pause();
        // One millisecond past SESSION_TIMEOUT_MS makes the pause longer than the timeout rather
        // than equal to it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(SessionWatcher.SESSION_TIMEOUT_MS + 1));
        controller.resume();
        // getLatestAlertDialog returns the last dialog shown since the last reset, not only one
        // shown on this resume, which is why the test resets before its second call.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theSessionDialogShowsOnlyWhenExpiredAndNotWhenAnAskedPinIsMissing() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        expire(controller).findViewById(R.id.close).performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals(Login.class.getName(), started());

        ShadowAlertDialog.reset();
        prefs().edit().putString("is_pin_asked", "true").apply();
        assertNull(expire(Robolectric.buildActivity(MainActivity2.class).setup()));
    }

    @Test
    public void backClosesTheDrawerAndASecondPressWithinTwoSecondsAsksToExit() {
        MainActivity2 activity = open(MainActivity2.class, null);
        activity.drawer.openDrawer(GravityCompat.START, false);
        idle();
        activity.onBackPressed();
        assertFalse(settle(activity).drawer.isOpen());
        // Closing the drawer uses up the press, so the exit flag stays unset.
        assertFalse(activity.backPressedOnce);

        activity.onBackPressed();
        // 2100 ms is past the two-second window, and the idle runs whatever came due. The next
        // press therefore starts over and shows no dialog; only the immediate fourth press asks to
        // exit.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        idle();
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdminIsSentToTheChatList() throws Exception {
        // Only create() runs, so the admin's redirect to the chat list must happen in onCreate.
        Robolectric.buildActivity(MainActivity2.class, logIn("9000000000", "admin")).create();
        assertEquals(ChatList.class.getName(), started());
    }

    @Test
    public void aTapForEachKindOfDestination() throws Exception {
        MainActivity2 activity = open(MainActivity2.class, logIn("9876543210", "1234"));
        idleUntil(() -> activity.homeAdapter != null);

        activity.gameHistoryLayout.performClick();
        assertEquals("all", nextStarted().getStringExtra("filter"));

        activity.whatsappLayout.performClick();
        // The link is built from the whatsapp number stored from the home reply.
        assertEquals("https://wa.me/919876500000", nextStarted().getDataString());

        activity.howToPlayLayout.performClick();
        assertEquals(prefs().getString("how_to_play", null), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.notIconLayout.performClick();
        assertTrue(settle(activity).drawer.isOpen());

        activity.logoutLayout.performClick();
        assertNull(prefs().getString("session", null));
        assertEquals(Login.class.getName(), started());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fundsAddsAndWithdrawsAndRefusesWhatItCannot() throws Exception {
        logIn("9876543210", "1234");
        Funds funds = open(Funds.class, null);
        idleUntil(() -> "Wallet: 500".equals(funds.balanceText.getText().toString()));
        funds.findViewById(R.id.add).performClick();
        // An empty amount is refused with a toast before any request, so no idle is needed.
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());
        funds.amountField.setText("100");
        funds.findViewById(R.id.add).performClick();
        idleUntil(() -> "Wallet: 600".equals(funds.balanceText.getText().toString()));
        funds.amountField.setText("1000");
        funds.findViewById(R.id.withdraw).performClick();
        // 1000 is more than the 600 left after adding 100, so the server refuses it and the stored
        // wallet stays at 600.
        idleUntilToast("Insufficient balance");
        assertEquals("600", prefs().getString("wallet", ""));
    }

    @Test
    public void profileStoresAFourDigitMpinAndRefusesThree() {
        Profile profile = open(Profile.class, null);
        profile.mpinField.setText("123");
        profile.findViewById(R.id.save_mpin).performClick();
        // Three digits are refused on the click itself, so nothing reaches the preferences.
        assertNull(prefs().getString("mpin", null));
        profile.mpinField.setText("4321");
        profile.findViewById(R.id.save_mpin).performClick();
        assertEquals("4321", prefs().getString("mpin", null));
    }

    @Test
    public void notificationsStoreTheNewestIdAndStarlineListsItsMarkets() throws Exception {
        logIn("9876543210", "1234");
        Notifications notifications = open(Notifications.class, null);
        Starline delhi = open(Starline.class, new Intent().putExtra("type", "delhi"));
        // Both screens load at once, and the wait covers both replies.
        idleUntil(() -> notifications.list.getAdapter() != null && delhi.recyclerView.getAdapter() != null);
        // The stored value is the newest notification's id, which is 2 with the seeded rows.
        assertEquals("2", prefs().getString("new_notification", ""));
        assertEquals(1, delhi.recyclerView.getAdapter().getItemCount());
    }
}
