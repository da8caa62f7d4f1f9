/*
 * Wires four controls to BidsMenuClickListener by index; the tests expect win history, jackpot,
 * chat and back in that order.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;

import app.ui.BidsMenuClickListener;

import swami.samarth.online.matka.R;

public class my_bids extends base.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bids);
        int[] controls = {R.id.win_history, R.id.jackpot, R.id.back, R.id.chat};
        for (int i = 0; i < controls.length; i++) {
            findViewById(controls[i]).setOnClickListener(new BidsMenuClickListener(this, i));
        }
    }
}
