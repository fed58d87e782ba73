/*
 * Drives the GameView home activity against the cached data and the server named by the server.url
 * property. It covers startup from data, ad initialization, the delayed game image, navigation
 * buttons, and music state in AppSettings and the PREF_APP preferences. It also covers store
 * links, the rate dialog shown on returns, and the download-then-open flow for audio and video
 * items with its connection dialog. reset() clears static flags before each test. The helpers open
 * the activity and wait for its HUD, advance the main looper, and read list rows and drawable
 * resource ids.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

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

import ads.GlobalFlags;
import ads.InterstitialAdListener;
import dialog.RateDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import settings.AppSettings;
import settings.PrefUtils;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest extends AppTestBase {
    static final String PKG = "kna.slender.man.slenderman.call.chat.video.live.horror";
    ActivityController<GameView> home;
    GameView game;

    @Before
    public void reset() {
        // A sixty-second fake duration keeps the looping music from finishing during the waits.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppSettings.musicEnabled = true;
        GlobalFlags.adsInitialized = false;
        InterstitialAdListener.isReady = false;
        // Static fields persist across tests in one JVM, so resetting them keeps one test's ads,
        // music or activity from leaking into the next.
        GameView.currentActivity = null;
    }

    void open(Intent intent) {
        home = Robolectric.buildActivity(GameView.class, intent).setup();
        game = home.get();
        waitUntil(() -> !game.hud.isShowing());
    }

    // Home with this launch's rewarded ad already watched (FILE_WATCH_AD), so a new item downloads at once
    void openWatched() {
        open(openHome());
        // commit() writes synchronously, so the flag is in place before the next click reads it.
        game.getSharedPreferences("PREF_APP", 0).edit().putBoolean("FILE_WATCH_AD", true).commit();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    Intent next() {
        return shadowOf(game).getNextStartedActivity();
    }

    String click(int id) {
        game.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent it returns, so successive clicks each read
        // their own.
        return next().getComponent().getClassName();
    }

    static int res(Drawable d) {
        // Robolectric records which resource a drawable was created from, so icons are compared by
        // id.
        return shadowOf(d).getCreatedFromResId();
    }

    RecyclerView.ViewHolder row(int i) {
        RecyclerView list = game.fileListDialog.findViewById(R.id.recyclerView);
        // Idling lets the dialog's list lay out its rows before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i);
    }

    static String text(RecyclerView.ViewHolder h) {
        return ((TextView) h.itemView.findViewById(R.id.file_name)).getText().toString();
    }

    static int state(RecyclerView.ViewHolder h) {
        return res(((ImageView) h.itemView.findViewById(R.id.file_state)).getDrawable());
    }

    @Test
    public void homeIsSetUpFromData() {
        open(openHome());
        assertEquals("LOAD DATA", game.hud.holder.label.getText().toString());
        assertTrue(GlobalFlags.adsInitialized);
        // The interstitial readiness flag is awaited rather than asserted at once.
        waitUntil(() -> InterstitialAdListener.isReady);
        assertEquals(View.INVISIBLE, game.gameImage.getVisibility());
        // The game image starts invisible and is visible after 700 ms of looper time.
        idle(700);
        assertEquals(View.VISIBLE, game.gameImage.getVisibility());
        assertEquals(SettingView.class.getName(), click(R.id.setting_btn));
        assertEquals(ChatView.class.getName(), click(R.id.chat_btn));
        assertEquals(WallActivity.class.getName(), click(R.id.wallpaper_btn));
        for (int id : new int[] {R.id.btn_music, R.id.btn_like, R.id.btn_share, R.id.audio_btn, R.id.video_btn})
            assertTrue(game.findViewById(id).hasOnClickListeners());
    }

    @Test
    public void dataWithoutIdsKeepsAdsOffAndCanHideWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The data has only hideWallpaper true. The wallpaper button is hidden and has no
        // listener, ads stay uninitialized, and with music off no player exists.
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), "{\"hideWallpaper\":true}".getBytes());
        AppSettings.musicEnabled = false;
        open(new Intent(app, GameView.class));
        View wallpaper = game.findViewById(R.id.wallpaper_btn);
        assertEquals(View.INVISIBLE, wallpaper.getVisibility());
        assertFalse(wallpaper.hasOnClickListeners());
        idle(100);
        assertFalse(GlobalFlags.adsInitialized);
        assertNull(game.backgroundMusic);
        assertEquals(R.drawable.music_off, res(game.gameButton.getBackground()));
    }

    @Test
    public void musicButtonPlaysStopsAndKeepsPosition() {
        open(openHome());
        assertTrue(game.backgroundMusic.isPlaying());
        assertTrue(game.backgroundMusic.isLooping());
        assertEquals(R.drawable.music, res(game.gameButton.getBackground()));
        // Turning music off releases the player and stores isMusicOn false; turning it on creates
        // a new playing player and stores true.
        game.gameButton.performClick();
        assertNull(game.backgroundMusic);
        assertFalse(AppSettings.musicEnabled);
        assertFalse(game.getSharedPreferences("PREF_APP", 0).getBoolean("isMusicOn", true));
        assertEquals(R.drawable.music_off, res(game.gameButton.getBackground()));
        game.gameButton.performClick();
        assertTrue(game.backgroundMusic.isPlaying());
        assertTrue(AppSettings.musicEnabled);
        assertTrue(game.getSharedPreferences("PREF_APP", 0).getBoolean("isMusicOn", false));
        assertEquals(R.drawable.music, res(game.gameButton.getBackground()));
        idle(300);
        home.pause();
        int at = game.backgroundMusic.getCurrentPosition();
        assertFalse(game.backgroundMusic.isPlaying());
        // After 300 ms of play, pausing keeps the position, and resume continues from that same
        // point even after 300 ms more idle.
        assertTrue(at >= 300);
        idle(300);
        home.resume();
        assertTrue(game.backgroundMusic.isPlaying());
        assertEquals(at, game.backgroundMusic.getCurrentPosition());
        // a new player paused at 0 ms stays paused; the button then turns it off and on again
        game.gameButton.performClick();
        game.gameButton.performClick();
        home.pause();
        home.resume();
        assertFalse(game.backgroundMusic.isPlaying());
        shadowOf(game.backgroundMusic).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device's player
        game.gameButton.performClick();
        game.gameButton.performClick();
        assertTrue(game.backgroundMusic.isPlaying());
        // leaving home after a pause releases the player
        home.pause().stop().destroy();
        assertNull(game.backgroundMusic);
    }

    @Test
    public void likeAndShareGiveTheStorePage() {
        open(openHome());
        game.findViewById(R.id.btn_like).performClick();
        // The like button opens this package's details page through the market scheme.
        assertEquals("market://details?id=" + PKG, next().getDataString());
        game.findViewById(R.id.btn_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its intent in a chooser; the inner one, in EXTRA_INTENT, carries the web
        // link as text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeWithoutStoreAppOpensTheWebPage() {
        open(openHome());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only a browser is registered for the http link, and with checkActivities on, the market
        // link cannot be resolved, so like is expected to open the web page instead.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(game.getApplication()).checkActivities(true);
        game.findViewById(R.id.btn_like).performClick();
        assertEquals(web.getData(), next().getData());
    }

    void visitSettings() {
        game.findViewById(R.id.setting_btn).performClick();
        // The test goes to settings, returns with back_home and restarts home, the return path
        // expected to raise the rate dialog; the 600 ms idle lets it appear.
        home.pause().stop();
        ActivityController<SettingView> s = Robolectric.buildActivity(SettingView.class, next()).setup();
        s.get().findViewById(R.id.back_home).performClick();
        s.pause().stop().destroy();
        home.restart().resume();
        idle(600);
    }

    static int filled(RateDialog r) {
        int n = 0;
        for (ImageView star : new ImageView[] {r.firstStar, r.secondStar, r.thirdStar, r.fourthStar, r.fifthStar})
            if (res(star.getDrawable()) == R.drawable.ic_star_black_24dp) n++;
        return n;
    }

    @Test
    public void rateDialogOnReturnUntilRatedFour() {
        open(openHome());
        // A plain stop and restart without visiting settings is expected to show no rate dialog.
        home.pause().stop().restart().resume();
        idle(600);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
        visitSettings();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        int n = filled(rate);
        assertTrue(n < 5);
        // Stars fill one per 350 ms until all five are filled.
        idle(350);
        assertEquals(n + 1, filled(rate));
        idle(5 * 350);
        assertEquals(5, filled(rate));
        // Choosing four stars closes the dialog, opens the store page and stores 4 under
        // RATE_DIALOG_VALUE. The later return then shows no new dialog.
        rate.fourthStar.performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + PKG, next().getDataString());
        assertEquals(4, game.getSharedPreferences("RATE_DIALOG_VALUE", 0).getInt("RATE_DIALOG_VALUE", 0));
        visitSettings();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void audioItemDownloadsThenOpensTheCall() throws Exception {
        openWatched();
        game.findViewById(R.id.audio_btn).performClick();
        assertEquals("audio", PrefUtils.getMediaType(game));
        RecyclerView.ViewHolder item = row(1);
        assertEquals("Forest call", text(item));
        // An item not yet cached shows the download icon. Afterwards the file matches the server
        // copy byte for byte, and the row shows the play icon.
        assertEquals(android.R.drawable.stat_sys_download, state(item));
        item.itemView.performClick();
        assertFalse(game.fileListDialog.isShowing());
        assertEquals("DOWNLOADING AUDIO", game.hud.holder.label.getText().toString());
        waitUntil(() -> !game.hud.isShowing());
        File file = new File(game.getCacheDir(), "slenderMan/audio/1");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/static/slenderMan/audio/1").toPath()), Files.readAllBytes(file.toPath()));
        assertTrue(game.fileListDialog.isShowing());
        item = row(1);
        assertEquals(android.R.drawable.ic_media_play, state(item));
        item.itemView.performClick();
        assertFalse(game.fileListDialog.isShowing());
        assertEquals(CallView.class.getName(), next().getComponent().getClassName());
        // Opening the call saves the chosen index, the same preference CallViewTest's cache helper
        // sets.
        assertEquals(1, PrefUtils.getMediaIndex(game));
    }

    @Test
    public void videoListNeedsTheCamera() {
        openWatched();
        game.findViewById(R.id.video_btn).performClick();
        // Without the camera the video button requests it with code 100, the intent it starts has
        // no component, and no list is built.
        assertEquals(100, shadowOf(game).getLastRequestedPermission().requestCode);
        assertNull(next().getComponent());
        assertNull(game.fileListDialog);
        // A denied result (-1) gives a toast and still no list; a granted one (0) sets the media
        // type to video and opens the list.
        game.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertEquals("Camera Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(game.fileListDialog);
        game.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals("video", PrefUtils.getMediaType(game));
        assertEquals("Window video", text(row(0)));
        row(0).itemView.performClick();
        assertEquals("DOWNLOADING VIDEO", game.hud.holder.label.getText().toString());
        waitUntil(() -> !game.hud.isShowing());
        row(0).itemView.performClick();
        assertEquals(VideoView.class.getName(), next().getComponent().getClassName());

        // With the camera granted, the video button shows the video list at once, also after an audio item was picked.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An audio item is downloaded and opened first, so the later video press starts from media
        // type audio.
        game.findViewById(R.id.audio_btn).performClick();
        row(0).itemView.performClick();
        waitUntil(() -> !game.hud.isShowing());
        row(0).itemView.performClick();
        assertEquals(CallView.class.getName(), next().getComponent().getClassName());
        game.findViewById(R.id.video_btn).performClick();
        assertEquals("video", PrefUtils.getMediaType(game));
        assertEquals("Window video", text(row(0)));
    }

    @Test
    public void failedDownloadShowsConnectionDialog() {
        openWatched();
        game.findViewById(R.id.audio_btn).performClick();
        // server.url points at port 1 on the local host so the download is expected to fail, and
        // finally restores it even if an assertion fails.
        String url = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:1");
        try {
            row(0).itemView.performClick();
            waitUntil(() -> game.connectionCheckDialog != null && game.connectionCheckDialog.isShowing());
            assertFalse(game.hud.isShowing());
            assertFalse(game.fileListDialog.isShowing());
            // Close hides the error and shows the list again; retry after restoring the property
            // runs the download under the HUD.
            game.connectionCheckDialog.closeButton.performClick();
            assertFalse(game.connectionCheckDialog.isShowing());
            assertTrue(game.fileListDialog.isShowing());
            row(0).itemView.performClick();
            waitUntil(() -> game.connectionCheckDialog.isShowing());
            System.setProperty("server.url", url);
            game.connectionCheckDialog.retryButton.performClick();
            assertTrue(game.hud.isShowing());
            waitUntil(() -> !game.hud.isShowing());
        } finally {
            System.setProperty("server.url", url);
        }
        // Once the retry succeeds the file exists and its row shows the play icon.
        assertTrue(new File(game.getCacheDir(), "slenderMan/audio/0").exists());
        assertTrue(game.fileListDialog.isShowing());
        assertEquals(android.R.drawable.ic_media_play, state(row(0)));
    }
}
