/*
 * Loads one conversation from "chat" into a list the adapter shares, and sends new text through
 * "send_chat", reloading the whole conversation after each successful send. Both requests pass the
 * "user" extra, so the screen shows whichever user the intent names.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.Api;
import app.ui.ChatAdapter;
import app.ui.ChatMessage;

import org.json.JSONArray;

import java.util.ArrayList;

import swami.samarth.online.matka.R;

/** A conversation with support; an admin sees the one of the "user" extra. */
public class ChatScreen extends base.BaseActivity {

    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public ChatAdapter adapter;
    public EditText messageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The adapter holds this same messages list, which load refills in place; if load assigned
        // a new list, the adapter would keep showing the old one.
        adapter = new ChatAdapter(this, messages);
        ((RecyclerView) findViewById(R.id.messages)).setAdapter(adapter);
        messageField = findViewById(R.id.message);
        findViewById(R.id.send).setOnClickListener(view -> send());
        load();
    }

    public void load() {
        Api.post(this, "chat", json -> {
            if (!Api.ok(this, json)) {
                return;
            }
            JSONArray list = json.getJSONArray("messages");
            // The list is cleared first so a reload replaces the messages rather than adding to
            // them: three messages followed by a reload of four shows four.
            messages.clear();
            for (int i = 0; i < list.length(); i++) {
                messages.add(new ChatMessage(list.getJSONObject(i)));
            }
            adapter.notifyDataSetChanged();
        }, "user", getIntent().getStringExtra("user"));
    }

    public void send() {
        String text = messageField.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Type a message", Toast.LENGTH_SHORT).show();
            return;
        }
        Api.post(this, "send_chat", json -> {
            if (Api.ok(this, json)) {
                // The field is cleared only on success, so a refused message stays typed for
                // another try.
                messageField.setText("");
                load();
            }
        }, "user", getIntent().getStringExtra("user"), "message", text);
    }
}
