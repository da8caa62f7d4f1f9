/*
 * Opens the games screen for the market at position. It passes the market's name, its raw open and
 * close flags, and a Running or Closed label worked out from each flag.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.games;

public final class PlayGameClickListener implements View.OnClickListener {

    public final MarketListAdapter adapter;
    public final int position;

    public PlayGameClickListener(MarketListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both flag lists are read at the same position as gameNames, so all three must hold the
        // same row.
        String isOpen = adapter.openFlags.get(position);
        String isClose = adapter.closeFlags.get(position);
        Intent intent = new Intent(adapter.context, games.class);
        intent.putExtra("market", adapter.gameNames.get(position));
        intent.putExtra("is_open", isOpen);
        intent.putExtra("is_close", isClose);
        // Only the string 1 counts as running; 0, an empty string or any other value gives Closed.
        intent.putExtra("open_status", isOpen.equals("1") ? "Running" : "Closed");
        intent.putExtra("close_status", isClose.equals("1") ? "Running" : "Closed");
        adapter.context.startActivity(intent);
    }
}
