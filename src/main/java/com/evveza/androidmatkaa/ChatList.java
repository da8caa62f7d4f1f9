/*
 * Posts "chat_list" and shows each user's name and id as a row. It keeps the ids in the same order
 * as the rows, so a tapped row's position picks the user that is passed to ChatScreen as the
 * "user" extra.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.ui.Api;

import org.json.JSONArray;

import java.util.ArrayList;

/** The admin's start: the users who wrote to support; a tap opens that user's conversation. */
public class ChatList extends base.BaseActivity {

    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        Api.post(this, "chat_list", json -> {
            // When Api.ok is false, nothing is listed and no click listener is set.
            if (!Api.ok(this, json)) {
                return;
            }
            JSONArray users = json.getJSONArray("users");
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                ids.add(users.getJSONObject(i).getString("user"));
            }
            Api.listRows(list, users, "name", "user");
            list.setOnItemClickListener((parent, view, position, id) -> {
                // Ignores taps past the last user, such as row 0 when users is empty.
                if (position < ids.size()) {
                    startActivity(new Intent(this, ChatScreen.class).putExtra("user", ids.get(position)));
                }
            });
        });
    }
}
