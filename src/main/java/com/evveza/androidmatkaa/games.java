/*
 * Takes one market's name and its open and close flags from the intent, and wires five option
 * views to MarketOptionClickListener by index. The add methods append number sets to numberList;
 * none of them clears it.
 */
package com.evveza.androidmatkaa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.MarketOptionClickListener;

import java.util.ArrayList;

import swami.samarth.online.matka.R;

/** One market's games: each option builds its numbers into numberList and opens a bid screen. */
public class games extends base.BaseActivity {

    public Context context;
    public String marketName, openAvailable, closeAvailable, openStatus, closeStatus;
    public ArrayList<String> numberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        context = this;
        Intent intent = getIntent();
        marketName = intent.getStringExtra("market");
        openAvailable = intent.getStringExtra("is_open");
        closeAvailable = intent.getStringExtra("is_close");
        openStatus = intent.getStringExtra("open_status");
        closeStatus = intent.getStringExtra("close_status");
        ((TextView) findViewById(R.id.market_name)).setText(marketName);
        // The array order gives each option its index, so reordering the array changes which
        // action a view runs.
        int[] options = {R.id.panel_group, R.id.double_patti, R.id.triple_patti, R.id.all_in_one, R.id.jodi};
        for (int i = 0; i < options.length; i++) {
            findViewById(options[i]).setOnClickListener(new MarketOptionClickListener(this, i));
        }
    }

    public void addSingleDigits() {
        for (int digit = 0; digit <= 9; digit++) {
            numberList.add(String.valueOf(digit));
        }
    }

    public void addJodiDigits() {
        for (int jodi = 0; jodi <= 99; jodi++) {
            // %02d pads to two digits, giving "00" to "99", 100 entries.
            numberList.add(String.format("%02d", jodi));
        }
    }

    public void addSinglePatti() {
        addPanels(3);
    }

    public void addDoublePatti() {
        addPanels(2);
    }

    public void addTriplePatti() {
        for (int digit = 0; digit <= 9; digit++) {
            // Ten entries from "000" to "999", with 0 first here, unlike in addPanels.
            numberList.add("" + digit + digit + digit);
        }
    }

    /** The three-digit panels with this many different digits, digits ascending with 0 counted as 10. */
    private void addPanels(int differentDigits) {
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // The digits never decrease, so the count of different digits is one plus each
                    // step up; 3 gives 120 panels and 2 gives 90.
                    if (1 + (a == b ? 0 : 1) + (b == c ? 0 : 1) == differentDigits) {
                        // a % 10 prints 10 as 0, so 0 sorts last: the triple 1, 2, 10 becomes
                        // "120".
                        numberList.add("" + a % 10 + b % 10 + c % 10);
                    }
                }
            }
        }
    }
}
