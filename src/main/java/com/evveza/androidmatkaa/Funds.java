/*
 * Shows the wallet and passbook from "passbook", and sends add, withdraw and transfer requests
 * through one send method keyed by type. After a successful "funds" request it shows and stores
 * the returned wallet, then reloads the passbook so the rows and the balance match the server.
 */
package com.evveza.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.Api;

import swami.samarth.online.matka.R;

public class Funds extends base.BaseActivity {

    public TextView balanceText;
    public EditText amountField, mobileField;
    public ListView rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        balanceText = findViewById(R.id.balance);
        amountField = findViewById(R.id.amount);
        mobileField = findViewById(R.id.mobile);
        rows = findViewById(R.id.rows);
        findViewById(R.id.add).setOnClickListener(view -> send("add"));
        findViewById(R.id.withdraw).setOnClickListener(view -> send("withdraw"));
        findViewById(R.id.transfer).setOnClickListener(view -> send("transfer"));
        load();
    }

    public void load() {
        Api.post(this, "passbook", json -> {
            if (Api.ok(this, json)) {
                showWallet(json.getString("wallet"));
                Api.listRows(rows, json.getJSONArray("rows"), "date", "amount", "remark");
            }
        });
    }

    private void showWallet(String wallet) {
        // The wallet goes into the app's shared preferences under the same key the bid screen
        // updates after a bid.
        getSharedPreferences("cuevasoft", MODE_PRIVATE).edit().putString("wallet", wallet).apply();
        balanceText.setText("Wallet: " + wallet);
    }

    public void send(String type) {
        String amount = amountField.getText().toString().trim();
        String mobile = mobileField.getText().toString().trim();
        boolean transfer = type.equals("transfer");
        // && binds before ||, so this reads "amount empty, or transfer with mobile empty"; a
        // withdraw with amount "100" and no mobile passes.
        if (amount.isEmpty() || transfer && mobile.isEmpty()) {
            Toast.makeText(this, transfer ? "Enter the amount and the mobile" : "Enter the amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mobile is sent only for transfer; add and withdraw pass null for it.
        Api.post(this, "funds", json -> {
            if (Api.ok(this, json)) {
                showWallet(json.getString("wallet"));
                load();
            }
        }, "type", type, "amount", amount, "mobile", transfer ? mobile : null);
    }
}
