/*
 * Drives the bid screen, the bids menu and the history screens under Robolectric against the test
 * server that ServerTest provides. Results are read from toasts, stored preferences and list
 * adapters.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import swami.samarth.online.matka.R;

public class BidTest extends ServerTest {

    /**
     * single_bet tests the crossing behaviour through a subclass; open_av "1" enables the open
     * session, and only "1" to "5" can be bid.
     */
    private static crossing bidScreen() {
        Intent intent = new Intent().putExtra("market", "KALYAN").putExtra("game", "single")
                .putExtra("list", new ArrayList<>(List.of("1", "2", "3", "4", "5"))).putExtra("open_av", "1");
        return open(single_bet.class, intent);
    }

    private static void bid(crossing screen, String number, String points) {
        screen.numberField.setText(number);
        screen.pointsField.setText(points);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void aBidOnAListedNumberLowersTheWalletAndOthersAreRefused() throws Exception {
        logIn("9876543210", "1234");
        crossing screen = bidScreen();
        // "77" is not in the list, so it is refused before any request.
        bid(screen, "77", "10");
        assertEquals("77 is not a number of this game", ShadowToast.getTextOfLatestToast());
        bid(screen, "5", "");
        assertEquals("Enter the number and the points", ShadowToast.getTextOfLatestToast());
        // Both refusals return before showDialog, so the dialog was never shown.
        assertFalse(screen.loadingDialog.dialog.isShowing());
        ((ListView) screen.findViewById(R.id.numbers)).performItemClick(null, 4, 0);
        // Row 4 of the list is "5"; the tap just before copied it into the number field, which
        // this bid reads back.
        bid(screen, screen.numberField.getText().toString(), "50");
        idleUntilToast("Bid placed");
        // The callback stored the wallet the server returned after the 50-point bid.
        assertEquals("450", prefs().getString("wallet", ""));
        bid(screen, "5", "1000");
        idleUntilToast("Insufficient balance");
        // The server refuses the 1000-point bid, and the dialog still hides because hideDialog
        // runs before the Api.ok check.
        assertFalse(screen.loadingDialog.dialog.isShowing());
    }

    @Test
    public void withTheServerDownTheLoadingDialogHidesAndTheConnectionToastShows() throws Exception {
        logIn("9876543210", "1234");
        // The server is stopped before the screen opens, so the bid's request fails.
        server.stop();
        crossing screen = bidScreen();
        bid(screen, "5", "10");
        // The request runs asynchronously, so right after the click the dialog is still up.
        assertTrue(screen.loadingDialog.dialog.isShowing());
        idleUntilToast("Check your internet connection");
        assertFalse(screen.loadingDialog.dialog.isShowing());
    }

    @Test
    public void eachControlOfTheBidsMenuDoesItsJob() {
        // No login is needed, since the menu makes no request.
        my_bids screen = open(my_bids.class, null);
        screen.findViewById(R.id.win_history).performClick();
        assertEquals("win", nextStarted().getStringExtra("filter"));
        screen.findViewById(R.id.jackpot).performClick();
        assertEquals("jackpot", nextStarted().getStringExtra("type"));
        screen.findViewById(R.id.chat).performClick();
        assertEquals(ChatScreen.class.getName(), started());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyScreensListTheRowsTheServerSends() throws Exception {
        logIn("9876543210", "1234");
        ListView all = open(GameHistory.class, new Intent().putExtra("type", "main")).list;
        ListView wins = open(GameHistory.class, new Intent().putExtra("type", "main").putExtra("filter", "win")).list;
        ListView jackpot = open(ResultHistory.class, new Intent().putExtra("type", "jackpot")).list;
        ListView none = open(ResultHistory.class, new Intent().putExtra("type", "NONE")).list;
        // Waits for all four responses, since each adapter is set only when its response arrives.
        idleUntil(() -> all.getAdapter() != null && wins.getAdapter() != null && jackpot.getAdapter() != null && none.getAdapter() != null);
        assertEquals(2, all.getAdapter().getCount());
        assertEquals(1, wins.getAdapter().getCount());
        // listRows joins the requested keys in order, with two spaces between the values.
        assertEquals("2026-12-12  KALYAN  single  5  10  win", wins.getAdapter().getItem(0));
        assertEquals("2026-12-14  JACKPOT  45", jackpot.getAdapter().getItem(0));
        assertEquals("No history", none.getAdapter().getItem(0));
    }
}
