/*
 * Tests VideoView's call cycle: ringing with a full-screen camera preview and vibration; accepting
 * into playback of the cached video with a small camera frame; ending through completion or the
 * end button; recall and cancel; pausing and resuming in both states; and a video that cannot be
 * played. The @Before method gives the emulated device a camera feature and two cameras before any
 * test builds the activity. start keeps the controller, so tests can pause and resume the same
 * instance, and it returns only once loading is over, so every check sees a settled screen.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallViewTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest extends AppTestBase {
    ActivityController<VideoView> c;
    VideoView v;

    @Before
    public void frontCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Registers cameras 0 and 1 with default characteristics in the shadow CameraManager.
        for (String id : new String[] {"0", "1"})
            shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    void start() {
        c = Robolectric.buildActivity(VideoView.class).setup();
        v = c.get();
        // Setup returns before loading ends, so this blocks until the loading dialog is gone.
        waitUntil(() -> !v.loadingDialog.isShowing());
    }

    /**
     * A camera frame counts as live only when it is shown and its first child is a TextureView.
     */
    boolean cam(FrameLayout f) { return shown(f) && f.getChildAt(0) instanceof TextureView; }

    String msg() { return v.callMessage.getText().toString(); }

    /**
     * Ringing state: incoming text, full-screen preview, accept button and character image shown,
     * recall hidden, vibrator running.
     */
    void assertRinging() {
        assertEquals("Incoming video call", msg());
        assertTrue(cam(v.fullCamFrame) && shown(v.acceptCallButton) && shown(v.characterImage) && !shown(v.recallButton));
        assertTrue(shadowOf(v.vibrator).isVibrating());
    }

    /**
     * Ended state: the restart text from resources, recall and cancel shown, video and end buttons
     * hidden, vibration stopped.
     */
    void assertEnded() {
        assertEquals(v.getString(R.string.restart_video_call), msg());
        assertTrue(shown(v.recallButton) && shown(v.cancelRecallButton) && !shown(v.videoPlayView) && !shown(v.endCallButton));
        assertFalse(shadowOf(v.vibrator).isVibrating());
    }

    @Test
    public void ringsAcceptPlaysVideoEndsAndRecalls() throws Exception {
        cache("video", 1, true);
        start();
        assertEquals("Jeff", v.characterName.getText().toString());
        assertRinging();
        // Accepting plays the data file in videoPlayView, moves the preview into the small
        // camFrame and hides the full-screen frame and the name.
        v.acceptCallButton.performClick();
        ShadowVideoView video = shadowOf(v.videoPlayView);
        assertEquals(v.dataFile.getPath(), video.getVideoPath());
        assertTrue(v.videoPlayView.isPlaying() && shown(v.videoPlayView) && shown(v.endCallButton));
        assertTrue(cam(v.camFrame) && !shown(v.fullCamFrame) && !shown(v.characterName));
        // Calls the completion listener directly, as a finished video would.
        video.getOnCompletionListener().onCompletion(null);
        assertEnded();
        // Recall goes back to ringing, and declining with endIncomingButton reaches the same ended
        // state as completion.
        v.recallButton.performClick();
        assertRinging();
        v.endIncomingButton.performClick();
        assertEnded();
        v.cancelRecallButton.performClick();
        assertTrue(v.isFinishing());
    }

    @Test
    public void pauseClosesCameraAndKeepsVideoPosition() throws Exception {
        cache("video", 0, true);
        start();
        // Pausing while ringing stops vibration and closes the preview, and resuming brings the
        // whole ringing state back.
        c.pause();
        assertFalse(shadowOf(v.vibrator).isVibrating() || cam(v.fullCamFrame));
        c.resume();
        assertRinging();
        // Holds the ringing timer so the test can check that accepting stops it.
        Timer ring = v.ringTimer;
        v.acceptCallButton.performClick();
        assertTrue(stopped(ring));
        // Pausing during playback stops the video and the preview; after resume it plays again
        // from the same 1500 ms position.
        v.videoPlayView.seekTo(1500);
        c.pause();
        assertFalse(v.videoPlayView.isPlaying() || cam(v.camFrame));
        c.resume();
        assertTrue(v.videoPlayView.isPlaying() && cam(v.camFrame));
        assertEquals(1500, v.videoPlayView.getCurrentPosition());
        v.endCallButton.performClick();
        assertEnded();
    }

    @Test
    public void missingVideoShowsReloadWhoseOkCloses() throws Exception {
        // With the video missing the call buttons are never created, and the dialog that appears
        // finishes the screen when OK is clicked.
        cache("video", 1, false);
        start();
        assertNull(v.acceptCallButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(v.isFinishing());
    }
}
