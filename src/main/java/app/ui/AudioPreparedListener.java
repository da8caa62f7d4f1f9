/*
 * Starts playback as soon as the player is ready, sizes the seek bar to the track's duration and
 * refreshes the adapter's playback state.
 */
package app.ui;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ChatAdapter.ChatViewHolder holder;

    public AudioPreparedListener(ChatAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
        // The max is in milliseconds, the unit getDuration returns, so progress must be set in the
        // same unit.
        holder.seekBar.setMax(player.getDuration());
        ((ChatAdapter) holder.getBindingAdapter()).updatePlayback();
    }
}
