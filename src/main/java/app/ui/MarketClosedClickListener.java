/*
 * Shows a short toast naming the market at position and saying that betting on it is closed for
 * today.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

public final class MarketClosedClickListener implements View.OnClickListener {

    public final MarketListAdapter adapter;
    public final int position;

    public MarketClosedClickListener(MarketListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(adapter.context, "Betting on " + adapter.gameNames.get(position) + " is closed for today", Toast.LENGTH_SHORT).show();
    }
}
