/*
 * Opens the result history screen for the market at position and passes its name as the type
 * extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.ResultHistory;

public final class ChartClickListener implements View.OnClickListener {

    public final MarketListAdapter adapter;
    public final int position;

    public ChartClickListener(MarketListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // position indexes gameNames when the click happens, so the list must still hold that row.
        adapter.context.startActivity(new Intent(adapter.context, ResultHistory.class).putExtra("type", adapter.gameNames.get(position)));
    }
}
