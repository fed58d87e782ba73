/*
 * Drives GameView's home buttons under Robolectric and checks that each screen they open builds an
 * AdManager whose ads load and show. Static ad flags are cleared before every test, since they
 * outlive activities. home prepares data.json and the cached first audio and video, open launches
 * a screen and waits for its AdManager, and endedCall runs an audio call to its end so the
 * interstitial shows. The tests cover all networks together, the house-ad dialogs, a MAX-only
 * setup and a banner left mid-load.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import ads.*;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.*;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends AppTestBase {
    GameView g;
    File data;

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Before
    public void freshFlags() {
        // These statics survive across tests and screens in one process, so each test starts with
        // nothing loaded, shown or loading.
        GlobalFlags.attempts = InterstitialAdListener.attempts = 0;
        GlobalFlags.adLoaded = GlobalFlags.adShown = GlobalFlags.loading = InterstitialAdListener.isLoaded = InterstitialAdListener.isShown = InterstitialAdListener.loading = false;
        BannerAdHolder.isLoaded = BannerAdHolder.hasFailed = BannerAdHolder.loading = BannerAdListener.isLoaded = BannerAdListener.hasFailed = BannerAdListener.loading = false;
        GridDialog.initialized = ProductDialog.initialized = false;
        // Every media source reports a 3000 ms length, so the call audio has a duration to play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    // Home from the app's start, the first audio and video already cached, data.json's "network" as given.
    void home(String network) throws Exception {
        // Granted in advance, so no screen stops at a camera permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent i = openHome();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        data = new File(cache, "data.json");
        network(network);
        // Copies the stub files into the cache under the names the screens look for, so the first
        // list item needs no download.
        for (String t : new String[]{"audio/0", "video/0"}) {
            new File(cache, "slenderMan/" + t).getParentFile().mkdirs();
            Files.copy(new File("stubs/server/data/static/slenderMan/" + t).toPath(), new File(cache, "slenderMan/" + t).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        g = Robolectric.buildActivity(GameView.class, i).setup().get();
        waitUntil(() -> g.gameButton != null);
    }

    void network(String network) throws Exception {
        // Matches only the exact "network": "…" spacing. The new value applies to screens opened
        // afterwards, as the house-ads test relies on.
        Files.write(data.toPath(), new String(Files.readAllBytes(data.toPath())).replaceAll("\"network\": \"[^\"]*\"", "\"network\": \"" + network + "\"").getBytes());
    }

    static AdManager ads(Activity a) {
        // Anything other than CallView, VideoView or ChatView is cast to WallActivity, so any
        // other screen type would throw ClassCastException.
        return a instanceof CallView ? ((CallView) a).adManager : a instanceof VideoView ? ((VideoView) a).adManager
                : a instanceof ChatView ? ((ChatView) a).adManager : ((WallActivity) a).adManager;
    }

    // Taps a home button (and the list's first item); returns the screen once its ads are set up.
    ActivityController<? extends Activity> open(int button) throws Exception {
        g.findViewById(button).performClick();
        // Audio and video open a list first. Its first row is tapped after a short idle lets the
        // list lay out its children.
        if (g.fileListDialog != null && g.fileListDialog.isShowing()) {
            idle(100);
            ((RecyclerView) g.fileListDialog.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        }
        // Robolectric records started activities without launching them, so the screen GameView
        // asked for is built by hand from that intent.
        Intent i = shadowOf(g).getNextStartedActivity();
        ActivityController<? extends Activity> s = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        // A non-null adManager shows that the screen's setup has reached its ads.
        waitUntil(() -> ads(s.get()) != null);
        return s;
    }

    CallView endedCall() throws Exception {
        CallView c = (CallView) open(R.id.audio_btn).get();
        // 1100 ms lets the incoming call come up before it is declined. The loading dialog then
        // reads "ADS SHOWING" and is gone 1500 ms later.
        idle(1100);
        c.endIncomingButton.performClick();
        assertEquals("ADS SHOWING", c.loadingDialog.holder.label.getText().toString());
        assertTrue(c.loadingDialog.isShowing());
        idle(1500);
        assertFalse(c.loadingDialog.isShowing());
        return c;
    }

    @Test
    public void everyScreenLoadsItsAdsAndAnEndedCallShowsTheInterstitial() throws Exception {
        home("admob,ironSource,apps,tchirt");
        for (int b : new int[]{R.id.video_btn, R.id.chat_btn, R.id.wallpaper_btn}) {
            ActivityController<? extends Activity> s = open(b);
            idle(1100);
            assertNotNull(ads(s.get()).interstitialHolder.interstitialAd);
            // Destroying each screen must reset adLoaded through its onDestroy before the next
            // screen opens.
            s.pause().stop().destroy();
            assertFalse(GlobalFlags.adLoaded);
        }
        CallView c = endedCall();
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.layout_adView)).getChildCount());
        // Loading the same banner view again must not add a second child to the container.
        c.adManager.bannerAdHolder.adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build()); // a refresh
        idle(10);
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.layout_adView)).getChildCount());
        assertTrue(GlobalFlags.adShown);
        // attempts reaches 4 after the four screens opened in this test: video, chat, wallpaper
        // and the call.
        assertEquals(4, GlobalFlags.attempts);
    }

    @Test
    public void houseAdsGridThenProductDialogOpenTheirLinks() throws Exception {
        home("apps");
        CallView c = endedCall();
        GridDialog grid = c.adManager.nativeHolder;
        assertTrue(grid.isShowing());
        RecyclerView apps = grid.findViewById(R.id.recyclerView);
        // Waits for the second app's icon to load before tapping it; the tap must open that app's
        // store page.
        waitUntil(() -> ((ImageView) apps.getChildAt(1).findViewById(R.id.app_icon)).getDrawable() != null);
        apps.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", shadowOf(c).getNextStartedActivity().getDataString());
        grid.findViewById(R.id.quit_button).performClick();
        assertFalse(grid.isShowing());
        // With only tchirt listed, the next ended call shows the product dialog instead of the
        // grid.
        network("tchirt");
        c = endedCall();
        ProductDialog product = c.adManager.appOpenHolder;
        waitUntil(() -> ((ImageView) product.findViewById(R.id.tchirt_image)).getDrawable() != null);
        product.findViewById(R.id.buy_tchirt).performClick();
        assertFalse(product.isShowing());
        assertEquals("https://shop.example/product", shadowOf(c).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyTheMaxKeyGivesMaxBannerAndInterstitial() throws Exception {
        home("ironSource");
        CallView c = endedCall();
        // With only ironSource listed, the banner comes from maxAdView and the interstitial is
        // shown through InterstitialAdListener.
        assertNotNull(c.adManager.adViewHolder.maxAdView);
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.layout_adView)).getChildCount());
        assertTrue(InterstitialAdListener.isShown);
    }

    @Test
    public void leavingWhileTheBannerLoadsLeavesTheNextScreenItsBanner() throws Exception {
        home("admob");
        ActivityController<? extends Activity> s = open(R.id.audio_btn);
        // Steps the main looper one task at a time, at most 1000 times, until the banner holder
        // exists. The screen is then destroyed while its banner is still loading.
        for (int i = 0; i < 1000 && ads(s.get()).bannerAdHolder == null; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        s.pause().stop().destroy();
        CallView c = (CallView) open(R.id.audio_btn).get();
        idle(1100);
        // The next call screen must still end up with exactly one banner.
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.layout_adView)).getChildCount());
    }
}
