/*
 * Handles the home reply. It saves the wallet and any settings, sets the notification marker,
 * rebuilds the market list and swaps the loading view for the refreshable list. The same object
 * also receives the notification permission result. Volley delivers responses on the main thread,
 * which the view updates here need.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.evveza.androidmatkaa.MainActivity2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/** The home screen's answer to "home", and the answer to its notification permission request. */
public final class HomeCallback implements Response.Listener<String>, ActivityResultCallback<Boolean> {

    public final MainActivity2 activity;

    public HomeCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A failed status has already been toasted by Api.ok and returns before any view or
            // stored value changes.
            if (!Api.ok(activity, json)) {
                return;
            }
            SharedPreferences.Editor editor = activity.prefs.edit();
            // A missing wallet throws before anything is saved, because nothing is written until
            // apply.
            editor.putString("wallet", json.getString("wallet"));
            activity.balanceText.setText(json.getString("wallet"));
            // The server sends its settings only when the stored setting_hash is not its own.
            JSONObject settings = json.optJSONObject("settings");
            if (settings != null) {
                for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // The server's hash key is saved as setting_hash; every other key is saved
                    // under its own name.
                    editor.putString(key.equals("hash") ? "setting_hash" : key, settings.getString(key));
                }
            }
            // A single apply writes the wallet and the settings together after every key has been
            // read, so a parse failure partway through saves none of them.
            editor.apply();
            // Only the exact string 1 shows the icon; any other value hides it.
            activity.newNotificationIcon.setVisibility(json.getString("notification").equals("1") ? View.VISIBLE : View.GONE);
            // A new adapter replaces the old one, so each reply rebuilds the whole list.
            activity.homeAdapter = marketAdapter(activity, json.getJSONArray("markets"));
            activity.recyclerView.setAdapter(activity.homeAdapter);
            activity.loadingGif.setVisibility(View.GONE);
            activity.swipeRefresh.setVisibility(View.VISIBLE);
            // Stops any refresh spinner a pull-down started.
            activity.swipeRefresh.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A row per market, split into the adapter's parallel lists. */
    public static MarketListAdapter marketAdapter(AppCompatActivity activity, JSONArray markets) throws JSONException {
        // in the order of MarketListAdapter's constructor
        String[] fields = {"name", "result", "is_close", "open_time", "close_time", "is_open"};
        // Reads the array once per field, giving six lists of equal length; two markets give six
        // lists of two. A market missing any field throws.
        ArrayList<ArrayList<String>> lists = new ArrayList<>();
        for (String field : fields) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < markets.length(); i++) {
                list.add(markets.getJSONObject(i).getString(field));
            }
            lists.add(list);
        }
        return new MarketListAdapter(activity, lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4), lists.get(5));
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // A refused permission turns the result switch back off, so it does not show as enabled.
        if (!granted) {
            activity.resultSwitch.setChecked(false);
        }
    }
}
