/*
 * Video items click exactly like image items, with the same adapter and position.
 */
package app.ui;

public final class VideoClickListener extends ImageClickListener {
    public VideoClickListener(ChatAdapter adapter, int position) {
        super(adapter, position);
    }
}
