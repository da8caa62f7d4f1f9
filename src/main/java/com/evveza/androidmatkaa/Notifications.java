/*
 * Posts "notifications", lists each row's title, message and date, and stores the first row's id
 * under "new_notification" in the app's shared preferences.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.ListView;

import app.ui.Api;

import org.json.JSONArray;

/** The notifications, newest first; the newest counts as seen, so the home screen's icon clears. */
public class Notifications extends base.BaseActivity {

    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Api.post(this, "notifications", json -> {
            if (!Api.ok(this, json)) {
                return;
            }
            JSONArray rows = json.getJSONArray("rows");
            Api.listRows(list, rows, "title", "message", "date");
            // An empty list stores nothing, so the last seen id stays as it was.
            if (rows.length() > 0) {
                getSharedPreferences("cuevasoft", MODE_PRIVATE).edit().putString("new_notification", rows.getJSONObject(0).getString("id")).apply();
            }
        });
    }
}
