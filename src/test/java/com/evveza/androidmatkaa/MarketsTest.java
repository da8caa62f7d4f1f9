/*
 * Checks the market rows on the home screen and the games screen an open market leads to. The
 * games tests need no login: they pass the market and its session flags as extras and read back
 * the intent each option starts. thePanelListsHoldTheRightNumbers calls the panel builders
 * directly and checks every panel with assertPanels.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.MarketListAdapter.ResultViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import swami.samarth.online.matka.R;

public class MarketsTest extends ServerTest {

    @Test
    public void marketRowsShowTheirStatusAndAnOpenOneOpensItsGames() throws Exception {
        Locale.setDefault(Locale.CHINA);
        MainActivity2 activity = open(MainActivity2.class, logIn("9876543210", "1234"));
        idleUntil(() -> activity.homeAdapter != null);
        idle();
        // Rows 0, 1 and 2 are expected to be an open, a closed and a holiday market, in the order
        // the home reply lists them.
        ResultViewHolder open = (ResultViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        ResultViewHolder closed = (ResultViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1);
        ResultViewHolder holiday = (ResultViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("Running for today", open.statusText.getText().toString());
        assertEquals(View.GONE, open.closeImage.getVisibility());
        assertTrue(open.timerView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        open.playLayout.performClick();
        assertEquals("KALYAN", nextStarted().getStringExtra("market"));

        assertEquals("Closed for today", closed.statusText.getText().toString());
        closed.playLayout.performClick();
        // A closed market starts nothing; instead a toast names the market.
        assertNull(nextStarted());
        assertEquals("Betting on MAIN BAZAR is closed for today", ShadowToast.getTextOfLatestToast());
        assertEquals("Closed due Holiday", holiday.statusText.getText().toString());
        // Rebinding the open row's holder to the closed market, as recycling would, must clear its
        // timer text. After the idle, no tick of the old countdown may have written the text back.
        activity.homeAdapter.onBindViewHolder(open, 1);
        idle();
        assertEquals("", open.timerView.getText().toString());
    }

    @Test
    public void eachGameOptionPassesItsNumbersAndAClosedSessionShowsTheClosedDialog() {
        Intent intent = new Intent().putExtra("market", "KALYAN").putExtra("is_open", "1").putExtra("is_close", "1");
        games activity = open(games.class, intent);
        int[] options = {R.id.panel_group, R.id.double_patti, R.id.triple_patti, R.id.all_in_one, R.id.jodi};
        Class<?>[] screens = {group_jodi.class, SpMotor.class, single_bet.class, AllinOne.class, CrossingJodi.class};
        // options, screens and sizes are parallel arrays: option i must start screens[i] with a
        // list of sizes[i] entries, so the three must change together.
        int[] sizes = {220, 90, 10, 330, 100};
        for (int i = 0; i < options.length; i++) {
            activity.findViewById(options[i]).performClick();
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(sizes[i], ((List<?>) next.getSerializableExtra("list")).size());
            assertEquals("1", next.getStringExtra("open_av"));
        }

        // The same intent is reopened with both sessions shut; close_status is the text the closed
        // dialog must show.
        intent.putExtra("is_open", "0").putExtra("is_close", "0").putExtra("close_status", "Closed");
        games closed = open(games.class, intent);
        for (int option : new int[] {R.id.panel_group, R.id.jodi}) {
            closed.findViewById(option).performClick();
            assertNull(nextStarted());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Closed", ((TextView) dialog.findViewById(R.id.close_bid)).getText().toString());
            dialog.findViewById(R.id.submit).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void thePanelListsHoldTheRightNumbers() {
        games activity = open(games.class, null);
        activity.addSinglePatti();
        // 120 is every set of three different digits, C(10,3), each written once in ascending
        // order.
        assertPanels(activity.numberList, 120, 3);
        activity.numberList.clear();
        activity.addDoublePatti();
        // 90 is ten choices of the repeated digit times nine of the other, each in one order, such
        // as 100 and 112; the list was cleared first so only these are counted.
        assertPanels(activity.numberList, 90, 2);
        assertTrue(activity.numberList.containsAll(List.of("100", "112", "119")));
    }

    /** each panel has differentDigits different digits, ascending with 0 as 10 */
    private static void assertPanels(List<String> panels, int count, int differentDigits) {
        assertEquals(count, new HashSet<>(panels).size());
        assertEquals(count, panels.size());
        for (String panel : panels) {
            assertEquals(panel, differentDigits, panel.chars().distinct().count());
            // ':' follows '9' in ASCII, so writing 0 as ':' makes it the largest digit: 190
            // becomes 19: and passes, while 019 becomes :19 and fails.
            String tens = panel.replace('0', ':');
            assertTrue(panel, tens.charAt(0) <= tens.charAt(1) && tens.charAt(1) <= tens.charAt(2));
        }
    }
}
