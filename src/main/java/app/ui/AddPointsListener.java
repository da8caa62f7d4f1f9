/*
 * Gives the same funds click as AddMoneyListener under another name.
 */
package app.ui;

import com.evveza.androidmatkaa.MainActivity2;

public final class AddPointsListener extends AddMoneyListener {
    public AddPointsListener(MainActivity2 activity) {
        super(activity);
    }
}
