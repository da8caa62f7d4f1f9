/*
 * Sends each screen's form POST with the stored session attached, parses the reply as JSON and
 * hands it to the Answer given for that call. The parameter map is built once, before the request
 * is queued. ok and listRows are the usual next steps: ok checks status and toasts failures, and
 * listRows turns a JSON array into list lines.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The POST of form fields, with the stored session, that the screens send to the server. */
public final class Api {
    /** What a screen does with the server's JSON answer, status error included. */
    public interface Answer {
        void onAnswer(JSONObject json) throws JSONException;
    }

    private Api() {
    }

    /** Posts to name; a failed request toasts that the connection is down. */
    public static void post(final Activity activity, String name, Answer answer, String... fields) {
        // The default error handler logs the stack trace and shows a short toast.
        post(activity, name, answer, error -> {
            error.printStackTrace();
            Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }, fields);
    }

    /** fields are name, value pairs; a pair whose value is null is not sent. */
    public static void post(Activity activity, String name, final Answer answer, Response.ErrorListener onError, String... fields) {
        final Map<String, String> params = new HashMap<>();
        // session is always sent, as an empty string when nothing is stored, because stored falls
        // back to empty.
        params.put("session", MenuActionListener.stored(activity, "session"));
        // fields is read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last name. A later duplicate name overwrites an earlier one, and a field named
        // session replaces the stored session.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                params.put(fields[i], fields[i + 1]);
            }
        }
        StringRequest request = new StringRequest(Request.Method.POST, Constants.API_URL + name, response -> {
            try {
                // A reply that is not valid JSON, or an Answer that throws JSONException, is only
                // logged; the screen gets nothing further.
                answer.onAnswer(new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, onError) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, and it returns the map captured
                // above.
                return params;
            }
        };
        // Passes 0 as the timeout and keeps Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is built from the application context on every call.
        Volley.newRequestQueue(activity.getApplicationContext()).add(request);
    }

    /** True for a status success answer; any other answer's message is toasted. */
    public static boolean ok(Context context, JSONObject json) throws JSONException {
        // getString throws JSONException when status, or message on failure, is missing, and that
        // exception goes to the caller.
        if (json.getString("status").equals("success")) {
            return true;
        }
        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Lists a line per row, the given fields joined by two spaces; a plain "No history" line when there are no rows. */
    public static void listRows(ListView list, JSONArray rows, String... fields) throws JSONException {
        ArrayList<String> lines = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            StringBuilder line = new StringBuilder();
            for (String field : fields) {
                // The first field gets no separator, so fields a and b give "a  b". A row missing
                // a field throws, and then no adapter is set.
                line.append(line.length() == 0 ? "" : "  ").append(rows.getJSONObject(i).getString(field));
            }
            lines.add(line.toString());
        }
        // An empty array still sets an adapter holding one line, so the previous list never stays
        // on screen.
        if (lines.isEmpty()) {
            lines.add("No history");
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, lines));
    }
}
