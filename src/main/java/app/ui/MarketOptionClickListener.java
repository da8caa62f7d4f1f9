/*
 * Handles a tap on one game option of the games screen, with the option fixed by the index given
 * at construction. Each case checks an availability flag on the activity. When the flag is "1",
 * the case clears the activity's shared numberList, refills it through the activity's add methods,
 * and starts the matching bet screen with the market name, a game label, the list and the open
 * flag. Otherwise it shows the same closed-market dialog and gives its submit button a listener
 * built with the dialog and a case-specific code. Cases 0 to 3 check closeAvailable; any other
 * index checks openAvailable.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.single_bet;

import swami.samarth.online.matka.R;

public final class MarketOptionClickListener implements View.OnClickListener {

    /**
     * Holds the state this listener reads and changes: availability flags, status texts, market
     * name and the numberList that every case refills.
     */
    public final games gamesActivity;
    public final int position;

    public MarketOptionClickListener(games activityGames, int position) {
        this.position = position;
        this.gamesActivity = activityGames;
    }

    /**
     * Every branch reads the activity's fields at tap time, so the flags are the ones current when
     * the user taps, not when the listener was made.
     */
    @Override
    public final void onClick(View view) {
        // Each case returns after acting, and the index is final, so a given listener always runs
        // the same case.
        switch(position) {
            case 0: {
                // Only the exact string "1" opens the game; "0", empty or any other value shows
                // the closed dialog.
                if (gamesActivity.closeAvailable.equals("1")) {
                    // numberList is shared by all options, so it is cleared first; otherwise
                    // entries from an earlier tap would stay in the list sent with this one.
                    gamesActivity.numberList.clear();
                    // The add calls set the entry order: addSinglePatti first, then
                    // addDoublePatti, then addTriplePatti.
                    gamesActivity.addSinglePatti();
                    gamesActivity.addDoublePatti();
                    gamesActivity.addTriplePatti();
                    Intent intent = new Intent(gamesActivity, group_jodi.class);
                    intent.putExtra("market", gamesActivity.marketName);
                    // The game label is fixed per case: "Panel Group" here, then "doublepatti",
                    // "triplepatti", "single" and "jodi" in the others.
                    intent.putExtra("game", "Panel Group");
                    intent.putExtra("list", gamesActivity.numberList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // open_av passes openAvailable along, even in cases gated on closeAvailable.
                    intent.putExtra("open_av", gamesActivity.openAvailable);
                    gamesActivity.startActivity(intent);
                } else {
                    // Dialog for a market that isn't available: it shows the market name,
                    // openStatus in both open fields and closeStatus in both close fields.
                    AlertDialog.Builder builder = new AlertDialog.Builder(gamesActivity.context);
                    // Each dialog inflates a fresh market_close layout, so views are never shared
                    // between dialogs.
                    View v4 = LayoutInflater.from(gamesActivity.context).inflate(R.layout.market_close, null);
                    TextView openresult = v4.findViewById(R.id.open_result);
                    TextView openBit = v4.findViewById(R.id.open_bid);
                    TextView closeresult = v4.findViewById(R.id.close_result);
                    TextView closeBit = v4.findViewById(R.id.close_bid);
                    TextView marketname = v4.findViewById(R.id.market_name);
                    TextView submit = v4.findViewById(R.id.submit);
                    marketname.setText(gamesActivity.marketName);
                    openresult.setText(gamesActivity.openStatus);
                    openBit.setText(gamesActivity.openStatus);
                    closeresult.setText(gamesActivity.closeStatus);
                    closeBit.setText(gamesActivity.closeStatus);
                    builder.setView(v4);
                    AlertDialog dialog2 = builder.create();
                    // Cancelable, so the back key dismisses it without running the submit
                    // listener.
                    dialog2.setCancelable(true);
                    // A transparent window background lets the inflated layout's own shape show in
                    // place of the default dialog frame.
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.show();
                    // The submit listener is attached after show and gets the dialog plus code 6;
                    // the other cases pass 9, 7, 13 and 11 through their own listener classes.
                    submit.setOnClickListener(new PopupActionListener(dialog2, 6));
                }
                return;
            }
            case 1: {
                // Same flow as case 0, but the list holds only addDoublePatti's entries and the
                // SpMotor screen opens.
                if (gamesActivity.closeAvailable.equals("1")) {
                    gamesActivity.numberList.clear();
                    gamesActivity.addDoublePatti();
                    Intent intent = new Intent(gamesActivity, SpMotor.class);
                    intent.putExtra("market", gamesActivity.marketName);
                    intent.putExtra("game", "doublepatti");
                    intent.putExtra("list", gamesActivity.numberList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("open_av", gamesActivity.openAvailable);
                    gamesActivity.startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(gamesActivity.context);
                    View v4 = LayoutInflater.from(gamesActivity.context).inflate(R.layout.market_close, null);
                    TextView openresult = v4.findViewById(R.id.open_result);
                    TextView openBit = v4.findViewById(R.id.open_bid);
                    TextView closeresult = v4.findViewById(R.id.close_result);
                    TextView closeBit = v4.findViewById(R.id.close_bid);
                    TextView marketname = v4.findViewById(R.id.market_name);
                    TextView submit = v4.findViewById(R.id.submit);
                    marketname.setText(gamesActivity.marketName);
                    openresult.setText(gamesActivity.openStatus);
                    openBit.setText(gamesActivity.openStatus);
                    closeresult.setText(gamesActivity.closeStatus);
                    closeBit.setText(gamesActivity.closeStatus);
                    builder.setView(v4);
                    AlertDialog dialog2 = builder.create();
                    dialog2.setCancelable(true);
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.show();
                    submit.setOnClickListener(new DialogActionListener(dialog2, 9));
                }
                return;
            }
            case 2: {
                // Fills the list from addTriplePatti only and opens single_bet.
                if (gamesActivity.closeAvailable.equals("1")) {
                    gamesActivity.numberList.clear();
                    gamesActivity.addTriplePatti();
                    Intent intent = new Intent(gamesActivity, single_bet.class);
                    intent.putExtra("market", gamesActivity.marketName);
                    intent.putExtra("game", "triplepatti");
                    intent.putExtra("list", gamesActivity.numberList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("open_av", gamesActivity.openAvailable);
                    gamesActivity.startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(gamesActivity.context);
                    View v4 = LayoutInflater.from(gamesActivity.context).inflate(R.layout.market_close, null);
                    TextView openresult = v4.findViewById(R.id.open_result);
                    TextView openBit = v4.findViewById(R.id.open_bid);
                    TextView closeresult = v4.findViewById(R.id.close_result);
                    TextView closeBit = v4.findViewById(R.id.close_bid);
                    TextView marketname = v4.findViewById(R.id.market_name);
                    TextView submit = v4.findViewById(R.id.submit);
                    marketname.setText(gamesActivity.marketName);
                    openresult.setText(gamesActivity.openStatus);
                    openBit.setText(gamesActivity.openStatus);
                    closeresult.setText(gamesActivity.closeStatus);
                    closeBit.setText(gamesActivity.closeStatus);
                    builder.setView(v4);
                    AlertDialog dialog2 = builder.create();
                    dialog2.setCancelable(true);
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.show();
                    submit.setOnClickListener(new DialogActionListener(dialog2, 7));
                }
                return;
            }
            case 3: {
                // The widest list: addSingleDigits, addJodiDigits and the three patti methods, in
                // that order, sent to AllinOne with the label "single".
                if (gamesActivity.closeAvailable.equals("1")) {
                    gamesActivity.numberList.clear();
                    gamesActivity.addSingleDigits();
                    gamesActivity.addJodiDigits();
                    gamesActivity.addSinglePatti();
                    gamesActivity.addDoublePatti();
                    gamesActivity.addTriplePatti();
                    Intent intent = new Intent(gamesActivity, AllinOne.class);
                    intent.putExtra("market", gamesActivity.marketName);
                    intent.putExtra("game", "single");
                    intent.putExtra("list", gamesActivity.numberList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("open_av", gamesActivity.openAvailable);
                    gamesActivity.startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(gamesActivity.context);
                    View v4 = LayoutInflater.from(gamesActivity.context).inflate(R.layout.market_close, null);
                    TextView openresult = v4.findViewById(R.id.open_result);
                    TextView openBit = v4.findViewById(R.id.open_bid);
                    TextView closeresult = v4.findViewById(R.id.close_result);
                    TextView closeBit = v4.findViewById(R.id.close_bid);
                    TextView marketname = v4.findViewById(R.id.market_name);
                    TextView submit = v4.findViewById(R.id.submit);
                    marketname.setText(gamesActivity.marketName);
                    openresult.setText(gamesActivity.openStatus);
                    openBit.setText(gamesActivity.openStatus);
                    closeresult.setText(gamesActivity.closeStatus);
                    closeBit.setText(gamesActivity.closeStatus);
                    builder.setView(v4);
                    AlertDialog dialog2 = builder.create();
                    dialog2.setCancelable(true);
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.show();
                    submit.setOnClickListener(new AlertActionListener(dialog2, 13));
                }
                return;
            }
            // Reached by index 4 and by any index outside 0 to 3, including negatives.
            default: {
                // jodi needs the open session to be available
                if (gamesActivity.openAvailable.equals("1")) {
                    gamesActivity.numberList.clear();
                    // Only addJodiDigits feeds the list sent to CrossingJodi.
                    gamesActivity.addJodiDigits();
                    Intent intent = new Intent(gamesActivity, CrossingJodi.class);
                    intent.putExtra("market", gamesActivity.marketName);
                    intent.putExtra("game", "jodi");
                    intent.putExtra("list", gamesActivity.numberList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This case is gated on openAvailable itself, so the jodi screen always
                    // receives "1" here.
                    intent.putExtra("open_av", gamesActivity.openAvailable);
                    gamesActivity.startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(gamesActivity.context);
                    View v4 = LayoutInflater.from(gamesActivity.context).inflate(R.layout.market_close, null);
                    TextView openresult = v4.findViewById(R.id.open_result);
                    TextView openBit = v4.findViewById(R.id.open_bid);
                    TextView closeresult = v4.findViewById(R.id.close_result);
                    TextView closeBit = v4.findViewById(R.id.close_bid);
                    TextView marketname = v4.findViewById(R.id.market_name);
                    TextView submit = v4.findViewById(R.id.submit);
                    marketname.setText(gamesActivity.marketName);
                    openresult.setText(gamesActivity.openStatus);
                    openBit.setText(gamesActivity.openStatus);
                    closeresult.setText(gamesActivity.closeStatus);
                    closeBit.setText(gamesActivity.closeStatus);
                    builder.setView(v4);
                    AlertDialog dialog2 = builder.create();
                    dialog2.setCancelable(true);
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.show();
                    submit.setOnClickListener(new DialogActionListener(dialog2, 11));
                }
                return;
            }
        }
    }
}
