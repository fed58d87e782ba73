/*
 * Tests the chat screen: opening it from GameView, and its background music and send sound across
 * pause, resume and destroy. It covers the bot's reply after a delay, history kept between
 * openings, keyword and rule-based answers, swipe deletion, the restart dialog, and audio or video
 * calls that depend on the camera permission. Helpers open the activity and wait for its HUD, lay
 * out the RecyclerView so its rows exist, and send a message then idle three seconds to read the
 * reply at position 0.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import dialog.RestartChatsDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import settings.AppSettings;
import settings.PrefUtils;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class ChatViewTest extends AppTestBase {
    @Before
    public void media() {
        // A 600000 ms fake duration keeps sounds from ending mid-test. With music off,
        // editsHistoryAndOpensCalls expects no background player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        AppSettings.musicEnabled = false;
    }

    static ChatView open(ActivityController<ChatView> c) {
        ChatView chat = c.setup().get();
        // The HUD dialog must be shown during setup; waiting for it to hide means loading has
        // finished.
        assertTrue(ShadowDialog.getShownDialogs().contains(chat.hud.holder));
        waitUntil(() -> !chat.hud.isShowing());
        return chat;
    }

    static String shown(ChatView chat, int pos) {
        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        // RecyclerView creates view holders only after measure and layout, so without this
        // findViewHolderForAdapterPosition would return null. 320x400 fits the first rows checked.
        rv.measure(320, 400);
        rv.layout(0, 0, 320, 400);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.chat_item_text)).getText().toString();
    }

    static String send(ChatView chat, String text) {
        chat.messageInput.setText(text);
        chat.findViewById(R.id.message_send_button).performClick();
        // Three seconds cover the reply delay, and the newest item sits at position 0, so the
        // bot's answer is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shown(chat, 0);
    }

    static String started(ChatView chat) {
        Intent i = shadowOf(chat).getNextStartedActivity();
        // Explicit intents give the target class name, implicit ones their action.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void chatsWithTheBotFromHome() {
        PrefUtils.saveCallerName(RuntimeEnvironment.getApplication(), "Slendy");
        // The chat is opened through the home screen's chat button, so the intent under test is
        // the one GameView starts.
        GameView game = Robolectric.buildActivity(GameView.class, openHome()).setup().get();
        waitUntil(() -> game.gameButton != null);
        game.findViewById(R.id.chat_btn).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        ActivityController<ChatView> c = Robolectric.buildActivity(ChatView.class, intent);
        ChatView chat = open(c);
        assertEquals("CRYPT DATA", chat.hud.holder.label.getText().toString());
        assertEquals("Slendy", ((TextView) chat.findViewById(R.id.nameTV_animal_dog)).getText().toString());
        assertTrue(chat.backgroundMusic.isPlaying());
        c.pause();
        assertFalse(chat.backgroundMusic.isPlaying());
        c.resume();
        assertTrue(chat.backgroundMusic.isPlaying());

        chat.messageInput.setText("My name is Tom");
        chat.findViewById(R.id.message_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My name is Tom", shown(chat, 0));
        assertTrue(chat.sendSound.isPlaying());
        assertEquals(View.VISIBLE, chat.botWritingImage.getVisibility());
        assertNotNull(chat.botWritingImage.getDrawable());
        assertEquals(1, chat.chatAdapter.getItemCount());
        // After a plain idle position 0 still shows the user's message with the writing indicator;
        // only the three-second step brings the reply and hides the indicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Nice to meet you, TOM. I will remember you.", shown(chat, 0));
        assertEquals(View.GONE, chat.botWritingImage.getVisibility());

        // A second activity built from the same intent shows both items, so the exchange outlives
        // the first activity.
        ChatView again = open(Robolectric.buildActivity(ChatView.class, intent));
        assertEquals(2, again.chatAdapter.getItemCount());
        assertEquals("My name is Tom", shown(again, 1));
        again.findViewById(R.id.back_home).performClick();
        assertTrue(again.isFinishing());
        // leaving, the paused music and the send sound are released
        c.pause().stop().destroy();
        assertNull(chat.backgroundMusic);
        assertNull(chat.sendSound);
    }

    @Test
    public void answersByKeywordsAndAimlRules() {
        ChatView chat = open(Robolectric.buildActivity(ChatView.class));
        // Whitespace-only input is rejected with an error on the field, and nothing is added.
        chat.messageInput.setText("   ");
        chat.findViewById(R.id.message_send_button).performClick();
        assertEquals("Can't send empty message!", chat.messageInput.getError().toString());
        assertEquals(0, chat.chatAdapter.getItemCount());

        // The joke reply spans two lines, the second checked as a question followed by an answer
        // ending in a period.
        String[] joke = send(chat, "Any jokes for me?").split("\n");
        assertEquals(2, joke.length);
        assertTrue(joke[0].contains("\ud83d\ude1b") && joke[1].matches(".*\\? .+\\.$"));
        assertTrue(send(chat, "clear everything").startsWith("Okay! I will clear up everything for you!"));
        assertTrue(send(chat, "Delete").startsWith("Okay! I will clear up everything for you!"));
        // Three sends with a reply each give six items, so the clear replies are not expected to
        // remove anything.
        assertEquals(6, chat.chatAdapter.getItemCount());
        // The captured words are echoed in upper case, as the name was in chatsWithTheBotFromHome.
        assertEquals("Why are you VERY TIRED?", send(chat, "i am very tired"));
        assertEquals("I am the one who calls you at night.", send(chat, "What is your name?"));
        // A message with two sentences gets two answers joined by two spaces.
        assertEquals("Closer than you think. Look behind you.  You are welcome.", send(chat, "Where are you? thanks!"));
        // Replies with several variants are checked against the whole set, since the test does not
        // fix which one is picked.
        assertTrue(Arrays.asList("Hello. I have been waiting for you.", "Hi there. It is quiet here tonight.").contains(send(chat, "hi, Slendy")));
        assertTrue(Arrays.asList("I did not get that. Say it another way.", "Hmm... tell me more.", "I am listening. Go on.").contains(send(chat, "purple monkey")));
    }

    @Test
    public void editsHistoryAndOpensCalls() {
        ChatView chat = open(Robolectric.buildActivity(ChatView.class));
        assertNull(chat.backgroundMusic);
        send(chat, "hello");
        send(chat, "bye");
        RecyclerView rv = chat.findViewById(R.id.recycler_view);
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        float y = item.getY() + 5;
        // After hello and bye there are four items, the bye reply at position 0. A drag from x 10
        // to 410 across that row, in ten 40 px moves, is expected to remove it, leaving three
        // items with "bye" on top.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) rv.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 10 + i * 40, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 410, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, chat.chatAdapter.getItemCount());
        assertEquals("bye", shown(chat, 0));

        chat.findViewById(R.id.btn_fresh_chat).performClick();
        RestartChatsDialog dialog = (RestartChatsDialog) ShadowDialog.getLatestDialog();
        // No keeps the history; yes clears it once the main looper has run.
        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, chat.chatAdapter.getItemCount());
        chat.findViewById(R.id.btn_fresh_chat).performClick();
        dialog = (RestartChatsDialog) ShadowDialog.getLatestDialog();
        dialog.yesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, chat.chatAdapter.getItemCount());

        chat.findViewById(R.id.btn_call_audio).performClick();
        assertEquals(CallView.class.getName(), started(chat));
        chat.findViewById(R.id.btn_call_video).performClick();
        // Without the permission the video button asks for the camera instead of opening
        // VideoView.
        assertEquals(Manifest.permission.CAMERA, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(VideoView.class.getName(), started(chat));
        // A denied result (-1) shows a toast and starts nothing, and a granted one (0) opens
        // VideoView. Once the permission is held, the button opens it directly.
        chat.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("Camera Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());
        chat.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(VideoView.class.getName(), started(chat));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chat.findViewById(R.id.btn_call_video).performClick();
        assertEquals(VideoView.class.getName(), started(chat));
    }
}
