/*
 * Posts "game_history" with the type extra and a filter, and lists each bid as date, market, game,
 * number, points and status.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.ListView;

import app.ui.Api;

/** The user's bids of one type: all of them, or with filter "win" the winning ones. */
public class GameHistory extends base.BaseActivity {

    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        // A missing filter extra becomes "all"; the tests expect two rows for "all" and one for
        // "win" on the same type.
        String filter = getIntent().getStringExtra("filter");
        Api.post(this, "game_history", json -> {
            if (Api.ok(this, json)) {
                Api.listRows(list, json.getJSONArray("rows"), "date", "market", "game", "number", "points", "status");
            }
        }, "type", getIntent().getStringExtra("type"), "filter", filter == null ? "all" : filter);
    }
}
