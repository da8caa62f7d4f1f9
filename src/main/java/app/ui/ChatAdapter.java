/*
 * Shows chat messages as rows holding text or an image, audio or video attachment, and plays one
 * audio attachment at a time through a single MediaPlayer owned by the adapter. The adapter tracks
 * the loaded row (playingPosition) and its holder (currentHolder). A play tap either toggles the
 * current player or releases it, resets the old row and prepares a new stream from the base URL.
 * While audio plays, updatePlayback posts message 1845 to the adapter's own Handler, and
 * handleMessage moves the seek bar and reposts every 100 ms until updatePlayback or resetHolder
 * removes it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

import swami.samarth.online.matka.R;

public final class ChatAdapter extends RecyclerView.Adapter implements Handler.Callback {
    public final Context context;
    /**
     * Indexed by adapter position when binding and by playingPosition when streaming; the
     * constructor replaces this empty list with the caller's.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * One player for the whole list, null until the first play tap; prepareAudio replaces it, and
     * onClick releases the previous one first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Position of the row whose audio is loaded; the constructor's -1 means none.
     */
    public int playingPosition;
    /**
     * Rebinding the playing row points this at the new holder, because recycling can move a holder
     * to another position.
     */
    public ChatViewHolder currentHolder;
    public final Handler handler;
    public final class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener {

        public final TextView runningTimeText;
        public final TextView messageText;
        public final ImageView imageAttachment;

        public final LinearLayout messageLayout;
        public final LinearLayout imageLayout;
        public final LinearLayout parentLayout;
        public final LinearLayout audioLayout;
        public final LinearLayout videoLayout;

        public final TextView timeText, imageTimeText, videoTimeText;
        public final TextView audioTimeText;
        public final ImageView videoAttachment;

        public final SeekBar seekBar;
        public ImageView playPauseButton;

        public ChatViewHolder(View itemView) {
            super(itemView);
            imageProgress = itemView.findViewById(R.id.imageLoadingProgressBar);
            messageText = itemView.findViewById(R.id.messageTextView);
            parentLayout = itemView.findViewById(R.id.parentView);
            imageLayout = itemView.findViewById(R.id.imgView);
            audioLayout = itemView.findViewById(R.id.audioView);
            timeText = itemView.findViewById(R.id.time_text);
            imageTimeText = itemView.findViewById(R.id.time_image);
            audioTimeText = itemView.findViewById(R.id.time_audio);
            imageAttachment = itemView.findViewById(R.id.imageAttachmentImageView);
            videoAttachment = itemView.findViewById(R.id.videoAttachmentImageView);
            messageLayout = itemView.findViewById(R.id.msgView);
            playPauseButton = itemView.findViewById(R.id.ivPlayPause);
            videoTimeText = itemView.findViewById(R.id.video_time);
            videoLayout = itemView.findViewById(R.id.videoView);
            runningTimeText = itemView.findViewById(R.id.running_time);
            seekBar = itemView.findViewById(R.id.sbProgress);
            // Listeners are set once per holder, so onClick looks up the row with
            // getAdapterPosition at tap time.
            seekBar.setOnSeekBarChangeListener(this);
            playPauseButton.setOnClickListener(this);
            playPauseButton.setOnLongClickListener(this);
            playPauseButton = itemView.findViewById(R.id.ivPlayPause);

        }

        public final ProgressBar imageProgress;

        /**
         * On the loaded row, a tap pauses or resumes the existing player. On another row, it
         * records the new position, resets the old holder, releases the old player, makes this
         * holder current and prepares a new one; updatePlayback then refreshes seek bar and icon.
         * Example: tapping row 3 while row 1 plays resets row 1 and streams message 3's file.
         */
        @Override
        public final void onClick(View view) {
            Log.e("play", "0");
            if (getAdapterPosition() == playingPosition) {
                Log.e("play", "1");
                if (mediaPlayer.isPlaying()) {
                    Log.e("play", "2");
                    mediaPlayer.pause();

                } else {
                    Log.e("play", "3");
                    mediaPlayer.start();
                }
            } else {
                Log.e("play", "4");
                playingPosition = getAdapterPosition();
                if (mediaPlayer != null) {
                    Log.e("play", "5");
                    if (currentHolder != null) {
                        Log.e("play", "6");
                        resetHolder(currentHolder);
                    }
                    // Released before prepareAudio replaces the field, so the old stream stops and
                    // only one plays.
                    mediaPlayer.release();
                }
                currentHolder = this;
                try {
                    Log.e("play", "7");
                    prepareAudio();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            updatePlayback();
        }

        /**
         * Returning true consumes a long press, so it doesn't also count as a play tap.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the player; progress set by handleMessage and updatePlayback
            // arrives with fromUser false, so ticks don't trigger a seek each time.
            if (fromUser) mediaPlayer.seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Streams the file of the message at playingPosition, so that field must be set before the
         * call. prepareAsync returns at once; readiness and the end of playback go to the
         * listeners built with this holder.
         */
        public void prepareAudio() throws IOException {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(AppConfig.baseUrl + messages.get(playingPosition).file);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        }
    }

    public ChatAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.playingPosition = -1;
        this.handler = new Handler(this);
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder viewHolder = (ChatViewHolder) holder;
        String image = AppConfig.baseUrl;
        // Read on every bind; only 1 counts as admin, and the default 0 or any other value is a
        // regular user.
        SharedPreferences sharedPreferences = context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
        int isAdmin = sharedPreferences.getInt("is_admin", 0);
        boolean send = false;

        // the admin sees the flag the other way round
        if (isAdmin == 1) {
            if (!messages.get(position).sent) {
                send = false;
            } else {
                send = true;
            }
        } else if (messages.get(position).sent) {
            send = false;
        } else {
            send = true;
        }

        // A message with sent true shows on the right for an admin and on the left for anyone
        // else.
        if (!send) {
            viewHolder.parentLayout.setGravity(Gravity.LEFT);
        } else {
            viewHolder.parentLayout.setGravity(Gravity.RIGHT);
        }
        // All four layouts are hidden first because holders are recycled; otherwise a row could
        // keep the layout of the message it showed before.
        viewHolder.audioLayout.setVisibility(View.GONE);
        viewHolder.imageLayout.setVisibility(View.GONE);
        viewHolder.messageLayout.setVisibility(View.GONE);
        viewHolder.videoLayout.setVisibility(View.GONE);
        // A message counts as an attachment when its text is empty or exactly "file"; type then
        // picks the layout, and an unknown type leaves nothing visible.
        if (messages.get(position).message.isEmpty() || messages.get(position).message.equals("file")) {
            if (messages.get(position).type.equals("image")) {
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                String time = messages.get(position).time;
                viewHolder.imageTimeText.setText(time);
                viewHolder.imageLayout.setOnClickListener(new ImageClickListener(this, position));
                Glide.with(context).load(AppConfig.baseUrl + messages.get(position).file).listener(new ImageLoadListener(viewHolder.imageProgress)).into(viewHolder.imageAttachment);
            } else if (messages.get(position).type.equals("audio")) {
                viewHolder.audioLayout.setVisibility(View.VISIBLE);
                String time = messages.get(position).time;
                viewHolder.audioTimeText.setText(time);
                String runningTime = messages.get(position).duration;
                viewHolder.runningTimeText.setText(runningTime);

                // Only the playing row gets currentHolder and a live refresh. Any other audio row
                // is reset to idle; if that recycled holder is still currentHolder, the reset also
                // stops the ticks.
                if (position == playingPosition) {
                    currentHolder = viewHolder;
                    updatePlayback();
                } else {
                    resetHolder(viewHolder);
                }
            } else if (messages.get(position).type.equals("video")) {
                viewHolder.videoLayout.setVisibility(View.VISIBLE);
                viewHolder.videoLayout.setOnClickListener(new VideoClickListener(this, position));
                String time = messages.get(position).time;
                viewHolder.videoTimeText.setText(time);
                Glide.with(context).load(AppConfig.baseUrl + messages.get(position).thumbnail).into(viewHolder.videoAttachment);
            }
        } else {
            viewHolder.messageLayout.setVisibility(View.VISIBLE);
            String time = messages.get(position).time;
            viewHolder.timeText.setText(time);
            String messg = messages.get(position).message;
            viewHolder.messageText.setText(messg);
        }
    }

    // 1845 is the message that keeps the seek bar in step with playback
    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Other message codes return false and are left unhandled here.
        if (message.what != 1845) return false;
        currentHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
        handler.sendEmptyMessageDelayed( 1845, 100);
        return true;
    }

    /**
     * Needs currentHolder and mediaPlayer set. It enables the seek bar, then either starts the
     * tick loop with the pause icon or removes pending ticks and shows the play icon.
     */
    public void updatePlayback() {
        currentHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
        currentHolder.seekBar.setEnabled(true);
        if (mediaPlayer.isPlaying()) {
            handler.sendEmptyMessageDelayed(1845, 100);
            currentHolder.playPauseButton.setImageResource(R.drawable.pauseico);
        } else {
            handler.removeMessages(1845);
            currentHolder.playPauseButton.setImageResource(R.drawable.playico);
        }
    }


    /**
     * Puts a holder in its idle look: disabled seek bar at 0 and the play icon. Ticks are
     * cancelled only for the current holder, since they always update currentHolder.
     */
    public void resetHolder(ChatViewHolder holder) {
        if (holder == currentHolder) handler.removeMessages( 1845);
        holder.seekBar.setEnabled(false);
        holder.seekBar.setProgress(0);
        holder.playPauseButton.setImageResource(R.drawable.playico);
    }
}
