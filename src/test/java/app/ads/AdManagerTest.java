package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ads.*;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.*;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends AppTestBase {
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static GameView home(String network) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        String json = new String(Files.readAllBytes(new File("stubs/server/data/api/API_KEY_PLACEHOLDER/app/APP_ID_PLACEHOLDER").toPath()));
        json = json.replace("${server}", System.getProperty("server.url")).replace("admob,ironSource,apps,tchirt", network);
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), json.getBytes());
        for (String t : new String[]{"audio/0", "video/0"}) {
            File f = new File(app.getCacheDir(), "slenderMan/" + t);
            f.getParentFile().mkdirs();
            Files.copy(new File("stubs/server/data/static/slenderMan/" + t).toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        GameView g = Robolectric.buildActivity(GameView.class).setup().get();
        waitUntil(() -> g.gameButton != null);
        return g;
    }

    static <T extends Activity> T open(Activity from, Class<T> c) {
        return Robolectric.buildActivity(c, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void explore() throws Exception {
        GameView g = home("admob,ironSource,apps,tchirt");
        System.out.println("init " + GlobalFlags.adsInitialized + " " + InterstitialAdListener.isReady);
        g.findViewById(R.id.audio_btn).performClick();
        idle(100);
        androidx.recyclerview.widget.RecyclerView rv = g.ratingDialog.findViewById(R.id.recyclerView);
        System.out.println("list " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        CallView c = open(g, CallView.class);
        waitUntil(() -> c.callController != null);
        System.out.println("hud " + c.adManager.isShowing());
        idle(1000);
        idle(100);
        System.out.println("loaded " + GlobalFlags.adLoaded + " holder " + c.callController.interstitialHolder + " banner " + ((ViewGroup) c.findViewById(R.id.layout_adView)).getChildCount() + " attempts " + GlobalFlags.attempts);
        c.endIncomingButton.performClick();
        System.out.println("hud " + c.adManager.isShowing() + " label " + c.adManager.holder.label.getText());
        idle(1500);
        System.out.println("hud " + c.adManager.isShowing() + " shown " + GlobalFlags.adShown + " " + GlobalFlags.shownCount);
    }
}
