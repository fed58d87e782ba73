/*
 * Checks GameView's rewarded-ad gate on new audio items under Robolectric. home blanks chosen keys
 * in the cached data.json, then opens the home screen and its audio list; pick taps one list row.
 * One test follows a reward through to the download and the stored counters. The other lets a load
 * time out under two SDK states and checks that the connection dialog returns to the list without
 * downloading.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dialog.ConnectionCheckDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest extends AppTestBase {
    GameView g;

    void home(String... keys) throws Exception {
        // Cleared first, because these static flags outlive earlier tests in the same process.
        GlobalFlags.adsInitialized = InterstitialAdListener.isReady = false;
        android.content.Intent i = openHome();
        File data = new File(RuntimeEnvironment.getApplication().getCacheDir(), "data.json");
        String json = new String(Files.readAllBytes(data.toPath()));
        // Sets each named key's string value to empty, leaving that ad network without an id. Only
        // the exact "key": "value" spacing matches.
        for (String k : keys) json = json.replaceAll("\"" + k + "\": \"[^\"]*\"", "\"" + k + "\": \"\"");
        Files.write(data.toPath(), json.getBytes());
        g = Robolectric.buildActivity(GameView.class, i).setup().get();
        // Waits until the home screen has set gameButton before clicking.
        waitUntil(() -> g.gameButton != null);
        g.findViewById(R.id.audio_btn).performClick();
        // 100 ms lets the list dialog lay out its rows before pick reads them.
        idle(100);
    }

    void pick(int item) {
        ((RecyclerView) g.fileListDialog.findViewById(R.id.recyclerView)).getChildAt(item).performClick();
    }

    /**
     * Advances the main looper's clock and runs whatever falls due, so delayed posts and timeouts
     * fire.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void newItemWaitsForRewardedAdThenDownloads() throws Exception {
        home();
        // Item 1 is not cached, so the hud shows "LOADING ADS" instead of starting the download.
        pick(1);
        assertEquals("LOADING ADS", g.hud.holder.label.getText().toString());
        assertTrue(g.hud.isShowing());
        // The file at cache/slenderMan/audio/1 appears only after the reward, with the list shown
        // again.
        waitUntil(() -> new File(g.getCacheDir(), "slenderMan/audio/1").exists() && g.fileListDialog.isShowing());
        // adState 2 and one of each counter are what the reward callback leaves behind.
        assertEquals(2, g.adState);
        assertEquals(1, settings.PrefUtils.getRewardCount(g));
        assertEquals(1, settings.PrefUtils.getBonusCount(g));
        assertFalse(g.hud.isShowing());
        // once rewarded, this launch's next new item downloads at once
        pick(0);
        // The same launch skips the ad for the next new item and goes straight to "DOWNLOADING
        // AUDIO".
        assertEquals("DOWNLOADING AUDIO", g.hud.holder.label.getText().toString());
        waitUntil(() -> !g.hud.isShowing());
    }

    @Test
    public void timeoutShowsConnectionDialogWhoseButtonsReturnToList() throws Exception {
        // With both keys blank, the rewarded load never arrives and the wait below runs out.
        home("adMobId", "appLovinKey");
        // Pass 0 marks the SDK as initialised and uses rewardedAdHolder's dialog with its retry
        // button. Pass 1 leaves it uninitialised and uses rewardedAdListener's dialog with its
        // close button.
        for (int sdk = 0; sdk < 2; sdk++) {
            // the SDK initialised earlier in the process, but this load never arrives
            GlobalFlags.adsInitialized = sdk == 0;
            InterstitialAdListener.isReady = true;
            pick(1);
            assertTrue(g.hud.isShowing());
            // 10000 ms of idling lets the load time out, and the hud is replaced by the dialog.
            idle(10000);
            ConnectionCheckDialog d = sdk == 0 ? g.rewardedAdHolder.dialog : g.rewardedAdListener.dialog;
            assertTrue(d.isShowing());
            assertFalse(g.hud.isShowing());
            (sdk == 0 ? d.retryButton : d.closeButton).performClick();
            assertFalse(d.isShowing());
            // Either button must close the dialog, reopen the list and leave item 1 undownloaded.
            assertTrue(g.fileListDialog.isShowing());
            assertFalse(new File(g.getCacheDir(), "slenderMan/audio/1").exists());
        }
    }
}
