/*
 * When playback ends, asks the chat adapter bound to the holder to refresh its playback state.
 */
package app.ui;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ChatAdapter.ChatViewHolder holder;

    public AudioCompletionListener(ChatAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        ((ChatAdapter) holder.getBindingAdapter()).updatePlayback();
    }
}
