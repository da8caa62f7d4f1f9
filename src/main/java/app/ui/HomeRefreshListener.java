/*
 * Reloads the home data on each pull-to-refresh by calling the activity's fetchHomeData.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.androidmatkaa.MainActivity2;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity2 activity;

    public HomeRefreshListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.fetchHomeData();
    }
}
