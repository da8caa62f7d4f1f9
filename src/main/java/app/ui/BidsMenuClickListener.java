/*
 * Routes a tap on one entry of the bids screen's menu to an action chosen by the index fixed when
 * the listener is built. Indexes 0 and 1 open the two history screens with extras that set what
 * they show, 2 acts like the back key, and any other index opens the chat screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.ChatScreen;
import com.evveza.androidmatkaa.GameHistory;
import com.evveza.androidmatkaa.ResultHistory;
import com.evveza.androidmatkaa.my_bids;

public final class BidsMenuClickListener implements View.OnClickListener {

    public final int position;
    public final my_bids bidsActivity;

    public BidsMenuClickListener(my_bids activityBids, int position) {
        this.position = position;
        this.bidsActivity = activityBids;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after acting, so one tap runs exactly one action. The index is
        // final, so a given listener always does the same thing.
        switch(position) {
            case 0: {
                Intent intent = new Intent(bidsActivity, GameHistory.class);
                intent.putExtra("type", "main");
                intent.putExtra("filter", "win");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bidsActivity.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(bidsActivity, ResultHistory.class);
                intent.putExtra("type", "jackpot");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bidsActivity.startActivity(intent);
                return;
            }
            case 2: {
                bidsActivity.onBackPressed();
                return;
            }
            default: {
                bidsActivity.startActivity(new Intent(bidsActivity.getApplicationContext(), ChatScreen.class));
                return;
            }
        }
    }
}
