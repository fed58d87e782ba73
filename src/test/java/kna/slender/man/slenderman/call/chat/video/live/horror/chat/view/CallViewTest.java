/*
 * Runs CallView on data and media laid out by cache(), stepping the main looper through ringing,
 * the accepted call with its elapsed-time label, the ended state and recall. Other tests check
 * that pausing stops vibration and the ring timer, or pauses the audio at its position. They also
 * check that missing media shows a dialog whose OK button closes the activity and leaves the music
 * volume as it was.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import settings.PrefUtils;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class CallViewTest extends AppTestBase {
    ActivityController<CallView> c;
    CallView v;

    /** Data and media as GameView leaves them: data.json and the chosen file in the cache, type and index in prefs. */
    static void cache(String type, int index, boolean file) throws Exception {
        // Every fake media file reports 3000 ms, so the accepted call ends after the third
        // one-second step.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Application app = RuntimeEnvironment.getApplication();
        String json = new String(Files.readAllBytes(new File("stubs/server/data/api/API_KEY_PLACEHOLDER/app/APP_ID_PLACEHOLDER").toPath()));
        // The stub data has its ${server} token replaced by the server.url property, so the links
        // in it point at that server.
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), json.replace("${server}", System.getProperty("server.url")).getBytes());
        File dir = new File(app.getCacheDir(), "slenderMan/" + type);
        dir.mkdirs();
        // With file false only the folder exists, which gives the missing-media case.
        if (file) Files.copy(new File("stubs/server/data/static/slenderMan/" + type + "/" + index).toPath(), new File(dir, "" + index).toPath());
        PrefUtils.saveMediaType(app, type);
        PrefUtils.saveMediaIndex(app, index);
        PrefUtils.saveCallerName(app, "Jeff");
    }

    void start() {
        c = Robolectric.buildActivity(CallView.class).setup();
        v = c.get();
        waitUntil(() -> !v.loadingDialog.isShowing()); // the loader has run
    }

    /**
     * Advances the main looper clock by ms, running every task due in that span, which drives the
     * per-second call label.
     */
    static void idle(long ms) { ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS); }

    String msg() { return v.callingMessage.getText().toString(); }

    static boolean shown(View b) { return b.getVisibility() == View.VISIBLE; }

    @Test
    public void ringsAcceptPlaysTimesEndsAndRecalls() throws Exception {
        cache("audio", 1, true);
        start();
        assertEquals("Jeff", ((TextView) v.findViewById(R.id.name_incalling)).getText().toString());
        assertEquals("Incoming call", msg());
        assertTrue(shown(v.acceptButton) && shown(v.endIncomingButton) && !shown(v.recallButton));
        assertTrue(shadowOf(v.vibrator).isVibrating());
        v.acceptButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(v.ringtonePlayer.mediaPlayer.isPlaying());
        assertFalse(shown(v.acceptButton));
        assertTrue(shown(v.endCallButton));
        // The label starts at 00:00 when the call is accepted, and each idle(1000) adds a second,
        // so it reads 00:02 after two steps.
        assertEquals("00:00", msg());
        idle(1000);
        idle(1000);
        assertEquals("00:02", msg());
        idle(1000); // the audio's end: ended state
        assertEquals("Call ended", msg());
        assertTrue(shown(v.cancelButton) && shown(v.recallButton) && !shown(v.endCallButton));
        // Recall returns to the incoming state with vibration, as at start.
        v.recallButton.performClick();
        assertEquals("Incoming call", msg());
        assertTrue(shown(v.acceptButton) && !shown(v.recallButton) && shadowOf(v.vibrator).isVibrating());
        // decline ends, cancel closes
        v.endIncomingButton.performClick();
        assertEquals("Call ended", msg());
        v.cancelButton.performClick();
        assertTrue(v.isFinishing());
    }

    /**
     * A cancelled java.util.Timer rejects new tasks with IllegalStateException, so a failed
     * schedule shows it was stopped. A live timer only gets an empty task due in 9999 ms.
     */
    static boolean stopped(Timer t) {
        try { t.schedule(new TimerTask() { public void run() {} }, 9999); return false; } catch (IllegalStateException e) { return true; }
    }

    @Test
    public void pauseKeepsRingingOrAudioAndEndStopsRinging() throws Exception {
        cache("audio", 0, true);
        start();
        Timer first = v.ringTimer;
        c.pause();
        assertFalse(shadowOf(v.vibrator).isVibrating());
        assertTrue(stopped(first)); // leaving while it rings ends the replays
        c.resume();
        assertTrue(shadowOf(v.vibrator).isVibrating());
        first = v.ringTimer;
        v.startRinging();
        assertTrue(stopped(first)); // ringing again replaces the timer
        Timer ring = v.ringTimer;
        v.acceptButton.performClick();
        assertTrue(stopped(ring)); // no ringtone replays over the call
        idle(1000);
        MediaPlayer mp = v.ringtonePlayer.mediaPlayer;
        c.pause();
        assertFalse(mp.isPlaying());
        idle(1000);
        c.resume();
        assertTrue(mp.isPlaying());
        // The audio was paused during the second idle, so after resume its position is still 1000
        // ms.
        assertEquals(1000, mp.getCurrentPosition());
        v.endCallButton.performClick();
        assertEquals("Call ended", msg());
        assertFalse(mp.isPlaying());
    }

    @Test
    public void missingAudioShowsReloadWhoseOkCloses() throws Exception {
        cache("audio", 0, false); // index 0 with no key: nothing is decoded
        AudioManager am = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Volume 3 is set before start so the check after destroy shows the closed activity leaves
        // music volume at 3.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        start();
        // Without media the call screen is not set up, so acceptButton is expected to be null.
        assertNull(v.acceptButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(v.isFinishing());
        c.destroy();
        assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
