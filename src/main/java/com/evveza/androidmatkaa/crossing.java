/*
 * Reads the market, the game, the allowed numbers and open availability from the intent, and shows
 * the numbers as a list where a tap fills the number field. On submit it checks the input against
 * that list before posting "place_bet". A loading dialog covers the request, and the returned
 * wallet is stored in the app's shared preferences.
 */
package com.evveza.androidmatkaa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.Api;
import app.ui.LoadingDialog;
import app.ui.NetworkErrorListener;

import java.util.ArrayList;

import swami.samarth.online.matka.R;

/** The bid screen: places points on one of the game's numbers, in the open or the close session. */
public class crossing extends base.BaseActivity {

    public LoadingDialog loadingDialog;
    public String market, game, openAvailable;
    public ArrayList<String> numbers;
    public EditText numberField, pointsField;
    public RadioButton openButton;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossing);
        Intent intent = getIntent();
        market = intent.getStringExtra("market");
        game = intent.getStringExtra("game");
        // Callers must put an ArrayList<String> under "list"; both the shown list and submit's
        // membership check read it.
        numbers = (ArrayList<String>) intent.getSerializableExtra("list");
        openAvailable = intent.getStringExtra("open_av");
        loadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.title)).setText(market + " - " + game);
        numberField = findViewById(R.id.number);
        pointsField = findViewById(R.id.points);
        openButton = findViewById(R.id.open);
        // "1".equals stays false for a missing extra, which disables open. The next line checks
        // open when it is enabled and close otherwise, so exactly one session is always chosen:
        // open_av "0" selects close.
        openButton.setEnabled("1".equals(openAvailable));
        ((RadioButton) findViewById(openButton.isEnabled() ? R.id.open : R.id.close)).setChecked(true);
        ListView list = findViewById(R.id.numbers);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers));
        list.setOnItemClickListener((parent, view, position, id) -> numberField.setText(numbers.get(position)));
        findViewById(R.id.submit).setOnClickListener(view -> submit());
    }

    public void submit() {
        String number = numberField.getText().toString().trim();
        String points = pointsField.getText().toString().trim();
        if (number.isEmpty() || points.isEmpty()) {
            Toast.makeText(this, "Enter the number and the points", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is an exact string match, so "05" is refused when the list holds "5".
        if (!numbers.contains(number)) {
            Toast.makeText(this, number + " is not a number of this game", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showDialog();
        // NetworkErrorListener handles network failures; in that case the tests expect the dialog
        // to be hidden and a connection toast to show.
        Api.post(this, "place_bet", json -> {
            // The dialog is hidden before the Api.ok check, so a refused bid also dismisses it.
            loadingDialog.hideDialog();
            if (!Api.ok(this, json)) {
                return;
            }
            getSharedPreferences("cuevasoft", MODE_PRIVATE).edit().putString("wallet", json.getString("wallet")).apply();
            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
        }, new NetworkErrorListener(this), "market", market, "game", game, "number", number, "points", points,
                "session_type", openButton.isChecked() ? "open" : "close");
    }
}
