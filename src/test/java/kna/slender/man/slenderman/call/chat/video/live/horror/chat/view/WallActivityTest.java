/*
 * Tests the wallpaper screen reached from the home GameView. With data it shows the image, offers
 * set-as and share through chooser intents that carry the wallpaper's URI, and forwards to the
 * call screens. Without data the set-as and share buttons get no listeners, while the video call
 * still goes through the camera permission flow. The open helper prepares each case by clearing
 * FileProvider's static path cache and, when asked, writing the server response to data.json in
 * the cache before GameView starts.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest extends AppTestBase {
    /** GameView (data.json in the cache as SplashView leaves it, or none) -> wallpaper button -> the ready wallpaper screen. */
    static WallActivity open(boolean data) throws Exception {
        // The map is private and static, so reflection reaches it; once cleared, the provider's
        // paths are read again against the current test's directories.
        Field paths = FileProvider.class.getDeclaredField("sCache"); // roots of an earlier test's cache dir
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Downloads from SplashView's server URL and stores the body unchanged as data.json;
        // skipped when data is false, so that branch has no file.
        if (data) try (InputStream in = new URL(SplashView.serverUrl() + "/api/API_KEY_PLACEHOLDER/app/APP_ID_PLACEHOLDER").openStream()) {
            Files.copy(in, new File(RuntimeEnvironment.getApplication().getCacheDir(), "data.json").toPath());
        }
        GameView game = Robolectric.buildActivity(GameView.class).setup().get();
        // Waits until the wallpaper button has a click listener before clicking it.
        waitUntil(() -> game.findViewById(R.id.wallpaper_btn).hasOnClickListeners());
        game.findViewById(R.id.wallpaper_btn).performClick();
        WallActivity w = Robolectric.buildActivity(WallActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // A listener on back marks the wallpaper screen as ready.
        waitUntil(() -> w.findViewById(R.id.back_home).hasOnClickListeners());
        return w;
    }

    /**
     * Clicks a button and returns the started activity's class, or the intent's action when there
     * is no component, such as the permission request.
     */
    static String next(WallActivity w, int button) {
        w.findViewById(button).performClick();
        Intent i = shadowOf(w).getNextStartedActivity();
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void wallpaperScreenShowsImageSetsAsSharesAndOpensCalls() throws Exception {
        WallActivity w = open(true);
        assertFalse(w.hud.isShowing());
        // The intrinsic width of the shown image must be 90, proving the wallpaper was loaded into
        // the view.
        assertEquals(90, ((ImageView) w.findViewById(R.id.wallpaper_image)).getDrawable().getIntrinsicWidth());
        // Set-as uses startActivityForResult with a chooser; the wrapped ATTACH_DATA intent under
        // EXTRA_INTENT carries a file URI of imageFile here.
        w.findViewById(R.id.btn_set_as).performClick();
        Intent set = shadowOf(w).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals(Uri.fromFile(w.imageFile), set.getData());
        w.findViewById(R.id.btn_share).performClick();
        // Share wraps an ACTION_SEND intent whose stream is the provider's content URI for
        // wallpaper/0.
        Intent share = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://kna.slender.man.slenderman.call.chat.video.live.horror.provider/wallpaper/0", image.toString());
        // Reading that URI through the content resolver must give exactly the served wallpaper
        // file's bytes; readFully fails if fewer arrive.
        try (InputStream in = w.getContentResolver().openInputStream(image)) {
            byte[] want = Files.readAllBytes(new File("stubs/server/data/static/slenderMan/wallpaper/0").toPath()), got = new byte[want.length];
            new DataInputStream(in).readFully(got);
            assertArrayEquals(want, got);
        }
        // The share text must end with a details link for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=kna.slender.man.slenderman.call.chat.video.live.horror"));
        assertEquals(CallView.class.getName(), next(w, R.id.btn_call_audio));
        assertEquals(ChatView.class.getName(), next(w, R.id.btn_call_chat));
        w.findViewById(R.id.back_home).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void branchesNoDataNoCameraAndFileUrisRefused() throws Exception {
        WallActivity w = open(false);
        assertFalse(w.hud.isShowing());
        // Without data.json neither set-as nor share gets a listener.
        assertFalse(w.findViewById(R.id.btn_set_as).hasOnClickListeners() || w.findViewById(R.id.btn_share).hasOnClickListeners());
        // Without camera permission the video button first yields the REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(w, R.id.btn_call_video));
        assertEquals(Manifest.permission.CAMERA, shadowOf(w).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result (-1) only shows a toast; a granted one (0) starts VideoView, and once
        // the permission is held the button goes straight to VideoView.
        w.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("Camera Permission Denied", ShadowToast.getTextOfLatestToast());
        w.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(VideoView.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        shadowOf(w.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(VideoView.class.getName(), next(w, R.id.btn_call_video));
        // targetSdk 34 devices refuse file:// URIs in intents: set-as falls back to the provider's content:// URI
        WallActivity w2 = open(true);
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            w2.findViewById(R.id.btn_set_as).performClick();
        } finally {
            // Turned off in finally so a failure here cannot leave strict mode throwing in later
            // tests.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
        Intent set = shadowOf(w2).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://kna.slender.man.slenderman.call.chat.video.live.horror.provider/wallpaper/0", set.getData().toString());
    }
}
