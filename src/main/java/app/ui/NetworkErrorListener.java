/*
 * Handles a failed Volley request from the crossing screen: it prints the error's stack trace,
 * hides that screen's loading dialog and shows a short toast asking the user to check the
 * connection.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evveza.androidmatkaa.crossing;

public final class NetworkErrorListener implements Response.ErrorListener {

    public NetworkErrorListener(crossing activityCrossing) {

        this.activityCrossing = activityCrossing;
    }

    public final crossing activityCrossing;

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        volleyError.printStackTrace();

        activityCrossing.loadingDialog.hideDialog();
        Toast.makeText(activityCrossing, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
