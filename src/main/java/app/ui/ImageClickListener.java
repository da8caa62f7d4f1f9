/*
 * Opens a chat message's file in whatever app handles viewing it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ImageClickListener implements View.OnClickListener {

    public final ChatAdapter adapter;
    public final int position;

    public ImageClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The message's file path is appended to AppConfig.baseUrl as it is, so an empty path
        // opens just the base address.
        Uri file = Uri.parse(AppConfig.baseUrl + adapter.messages.get(position).file);
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, file));
    }
}
