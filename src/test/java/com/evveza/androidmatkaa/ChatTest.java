/*
 * Checks the chat screens against the server that ServerTest starts. Each test logs in and opens a
 * conversation through openChat, which waits for the five seeded messages. It then reads the bound
 * rows through their view holders. assertRows serves both a user's view and an admin's view: it
 * takes the side support's messages sit on and expects the user's messages on the other side.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppConfig;
import app.ui.ChatAdapter.ChatViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import swami.samarth.online.matka.R;

public class ChatTest extends ServerTest {

    private static ChatScreen openChat(Intent intent) throws InterruptedException {
        ChatScreen chat = open(ChatScreen.class, intent);
        // Messages load asynchronously, so the list size shows that the reply has arrived. The
        // extra idle then runs work posted after the list changed, such as the layout that binds
        // rows, before row() looks them up.
        idleUntil(() -> chat.messages.size() == 5);
        idle();
        return chat;
    }

    private static ChatViewHolder row(ChatScreen chat, int position) {
        return (ChatViewHolder) ((RecyclerView) chat.findViewById(R.id.messages)).findViewHolderForAdapterPosition(position);
    }

    /** The seeded rows: support's text, the user's image, support's audio and video; support's on supportSide. */
    private static void assertRows(ChatScreen chat, int supportSide) {
        assertEquals("Hello, how can we help?", row(chat, 0).messageText.getText().toString());
        assertEquals(View.VISIBLE, row(chat, 1).imageLayout.getVisibility());
        assertEquals(View.VISIBLE, row(chat, 2).audioLayout.getVisibility());
        assertEquals(View.VISIBLE, row(chat, 3).videoLayout.getVisibility());
        assertEquals(supportSide, row(chat, 0).parentLayout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Only the horizontal bits are compared. Gravity.LEFT is 3 and Gravity.RIGHT is 5, so LEFT
        // + RIGHT - supportSide names the other side: with supportSide LEFT, 3 + 5 - 3 gives 5,
        // which is RIGHT.
        assertEquals(Gravity.LEFT + Gravity.RIGHT - supportSide, row(chat, 1).parentLayout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void aUsersConversationShowsEachKindWithSupportOnTheLeft() throws Exception {
        logIn("9876543210", "1234");
        assertRows(openChat(new Intent()), Gravity.LEFT);
    }

    @Test
    public void tappingAnAudioRowPlaysItAndTappingAnotherStopsTheFirst() throws Exception {
        // Registers the clip's URL with the shadow player as 1000 ms long with no preparation
        // delay, so it can be played without real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConfig.baseUrl + "audio.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        logIn("9876543210", "1234");
        ChatScreen chat = openChat(new Intent());
        row(chat, 2).playPauseButton.performClick();
        idle();
        MediaPlayer first = chat.adapter.mediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.pauseico, shadowOf(row(chat, 2).playPauseButton.getDrawable()).getCreatedFromResId());

        row(chat, 4).playPauseButton.performClick();
        idle();
        // Starting the second clip must leave the first player in END, the shadow's state after
        // release, and put row 2's icon back to play.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(chat.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playico, shadowOf(row(chat, 2).playPauseButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sentTextIsPostedAndShowsOnReload() throws Exception {
        logIn("9876543210", "1234");
        ChatScreen chat = openChat(new Intent());
        chat.findViewById(R.id.send).performClick();
        // The toast is read with no idle, so the empty check must happen on the click itself,
        // before any request.
        assertEquals("Type a message", ShadowToast.getTextOfLatestToast());
        chat.messageField.setText("Where is my bid?");
        chat.findViewById(R.id.send).performClick();
        idleUntil(() -> chat.messages.size() == 6);
        assertEquals("Where is my bid?", chat.messages.get(5).message);
    }

    @Test
    public void anAdminsChatListOpensThatUsersConversationTheOtherWayRound() throws Exception {
        logIn("9000000000", "admin");
        ChatList chatList = open(ChatList.class, null);
        idleUntil(() -> chatList.list.getAdapter() != null);
        assertEquals("Ravi Kumar  9876543210", chatList.list.getAdapter().getItem(0));
        chatList.list.performItemClick(null, 0, 0);
        // After the admin's click, support's messages are expected on the right and the user's on
        // the left.
        assertRows(openChat(nextStarted()), Gravity.RIGHT);
    }
}
