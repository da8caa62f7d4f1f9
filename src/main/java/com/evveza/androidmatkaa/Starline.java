/*
 * Posts "starline" with the type extra and fills a vertical list using the adapter that
 * HomeCallback.marketAdapter builds from the returned markets.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.Api;
import app.ui.HomeCallback;

public class Starline extends base.BaseActivity {

    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        Api.post(this, "starline", json -> {
            if (Api.ok(this, json)) {
                // The adapter is set only after a good response, so until then, or after a
                // refusal, the list stays empty.
                recyclerView.setAdapter(HomeCallback.marketAdapter(this, json.getJSONArray("markets")));
            }
        }, "type", getIntent().getStringExtra("type"));
    }
}
