/*
 * Shows a dialog titled with the market's name and listing its open and close times. OK only
 * closes it, because its listener is null.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class GameTimeClickListener implements View.OnClickListener {

    public final MarketListAdapter adapter;
    public final int position;

    public GameTimeClickListener(MarketListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // gameNames, openTimes and closeTimes are read at the same position, so they must stay
        // parallel.
        new AlertDialog.Builder(adapter.context)
                .setTitle(adapter.gameNames.get(position))
                .setMessage("Open: " + adapter.openTimes.get(position) + "\nClose: " + adapter.closeTimes.get(position))
                .setPositiveButton("OK", null)
                .show();
    }
}
