/*
 * Posts "result_history" with the type extra and lists each result as date, market and result.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.ListView;

import app.ui.Api;

public class ResultHistory extends base.BaseActivity {

    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Api.post(this, "result_history", json -> {
            if (Api.ok(this, json)) {
                // The tests expect the type "NONE", which has no results, to show a single "No
                // history" row.
                Api.listRows(list, json.getJSONArray("rows"), "date", "market", "result");
            }
        }, "type", getIntent().getStringExtra("type"));
    }
}
