/*
 * Shows the stored name and mobile, sends bank details to "bank_details", and keeps the MPIN on
 * the device only. Each save button checks its own fields first and stops with a toast when they
 * fail.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.Api;
import app.ui.MenuActionListener;

import swami.samarth.online.matka.R;

public class Profile extends base.BaseActivity {

    public EditText holderField, accountField, ifscField, mpinField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ((TextView) findViewById(R.id.name)).setText(MenuActionListener.stored(this, "name"));
        ((TextView) findViewById(R.id.mobile)).setText(MenuActionListener.stored(this, "mobile"));
        holderField = findViewById(R.id.holder);
        accountField = findViewById(R.id.account);
        ifscField = findViewById(R.id.ifsc);
        mpinField = findViewById(R.id.mpin);
        findViewById(R.id.save_bank).setOnClickListener(view -> saveBank());
        findViewById(R.id.save_mpin).setOnClickListener(view -> saveMpin());
    }

    public void saveBank() {
        String holder = holderField.getText().toString().trim();
        String account = accountField.getText().toString().trim();
        String ifsc = ifscField.getText().toString().trim();
        if (holder.isEmpty() || account.isEmpty() || ifsc.isEmpty()) {
            Toast.makeText(this, "Fill in the holder, account and IFSC", Toast.LENGTH_SHORT).show();
            return;
        }
        // There is no Api.ok check here, so whatever "message" the response carries is shown,
        // whether the save worked or was refused.
        Api.post(this, "bank_details", json -> Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show(),
                "holder", holder, "account", account, "ifsc", ifsc);
    }

    public void saveMpin() {
        // The MPIN is not trimmed, so " 1234" fails the check below.
        String mpin = mpinField.getText().toString();
        // matches needs the whole string to be exactly four digits 0 to 9, so "123", "12345" and
        // "12a4" are refused.
        if (!mpin.matches("\\d{4}")) {
            Toast.makeText(this, "The MPIN is 4 digits", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored in the app's shared preferences under "mpin"; no request is made.
        getSharedPreferences("cuevasoft", MODE_PRIVATE).edit().putString("mpin", mpin).apply();
        Toast.makeText(this, "MPIN saved", Toast.LENGTH_SHORT).show();
    }
}
