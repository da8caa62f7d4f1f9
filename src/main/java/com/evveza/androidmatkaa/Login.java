/*
 * Checks the two fields, posts "login", and on success stores the session, name, mobile and admin
 * flag in the app's shared preferences before opening MainActivity2 and closing itself.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.Api;

import swami.samarth.online.matka.R;

/** The launcher: signs in and stores what the home screen reads. */
public class Login extends base.BaseActivity {

    public EditText mobileField, passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileField = findViewById(R.id.mobile);
        passwordField = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(view -> login());
    }

    public void login() {
        String mobile = mobileField.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        String password = passwordField.getText().toString();
        if (mobile.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Enter your mobile and password", Toast.LENGTH_SHORT).show();
            return;
        }
        Api.post(this, "login", json -> {
            if (!Api.ok(this, json)) {
                return;
            }
            // All four values come from the response, not from the typed fields, and are written
            // in one apply.
            getSharedPreferences("cuevasoft", MODE_PRIVATE).edit()
                    .putString("session", json.getString("session"))
                    .putString("name", json.getString("name"))
                    .putString("mobile", json.getString("mobile"))
                    .putInt("is_admin", json.getInt("is_admin"))
                    .apply();
            startActivity(new Intent(this, MainActivity2.class));
            // finish removes the login screen from the back stack, so Back from the home screen
            // does not return here.
            finish();
        }, "mobile", mobile, "password", password);
    }
}
