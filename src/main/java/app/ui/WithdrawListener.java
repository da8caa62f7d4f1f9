/*
 * Withdraw clicks run AddMoneyListener's behaviour unchanged for the same activity.
 */
package app.ui;

import com.evveza.androidmatkaa.MainActivity2;

public final class WithdrawListener extends AddMoneyListener {
    public WithdrawListener(MainActivity2 activity) {
        super(activity);
    }
}
