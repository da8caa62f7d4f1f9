/*
 * Forwards a click to MenuActionListener's funds entry, position 5, for the given home screen.
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.MainActivity2;

public class AddMoneyListener implements View.OnClickListener {

    public final MainActivity2 activity;

    public AddMoneyListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new MenuActionListener(activity, 5).onClick(view);
    }
}
