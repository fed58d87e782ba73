/*
 * Covers SplashView's start-up branches: the first-launch privacy dialog with its links, back,
 * agree and close buttons; downloading data.json under a progress dialog once consent is stored;
 * and the offline dialog with retry when the server cannot be reached, including carrying on from
 * an earlier download. Consent lives in SHOW_PRIVACY_PREF in the PREF_APP file, read here through
 * the same preferences the app writes. The server address comes from the server.url system
 * property, which the tests swap and restore in a finally block. Each path ends by checking that
 * SplashView started GameView.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dialog.PrivacyDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import settings.AppSettings;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest extends AppTestBase {
    SharedPreferences prefs;

    @Before
    public void prefs() {
        // Opened on the application context before each test, so the assertions see what
        // SplashView wrote.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREF_APP", 0);
    }

    static SplashView launch() {
        return Robolectric.buildActivity(SplashView.class).setup().get();
    }

    /**
     * Removes the next started intent from the queue, so call it once per launch you expect.
     */
    static String opened(SplashView s) {
        return shadowOf(s).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The links sit on the privacy dialog, but the intent they fire is started by the activity, so
     * it is read from the activity's shadow.
     */
    static String link(SplashView s, int button) {
        s.privacyDialog.findViewById(button).performClick();
        return shadowOf(s).getNextStartedActivity().getDataString();
    }

    @Test
    public void firstLaunchAsksConsentOnce() {
        SplashView s = launch();
        PrivacyDialog d = s.privacyDialog;
        assertTrue(d.isShowing());
        // Back is ignored while consent is pending, so the dialog stays up.
        d.onBackPressed();
        assertTrue(d.isShowing());
        assertEquals("https://policy.example/home", link(s, R.id.privacy_policy));
        assertEquals("https://app-terms.example/home", link(s, R.id.term_and_condition));
        d.agreeButton.performClick();
        assertFalse(d.isShowing());
        // Agreeing stores the flag, and SplashView then opens GameView and finishes on its own,
        // which can take a while, hence waitUntil.
        assertTrue(prefs.getBoolean("SHOW_PRIVACY_PREF", false));
        waitUntil(s::isFinishing);
        assertEquals(GameView.class.getName(), opened(s));
        // A second launch finds the stored flag and never creates the dialog, so the field stays
        // null.
        SplashView later = launch();
        assertNull(later.privacyDialog);
        waitUntil(later::isFinishing);
    }

    @Test
    public void closeEndsTheApp() {
        SplashView s = launch();
        // System.exit would stop the test JVM, so a temporary security manager turns the exit into
        // an exception carrying the status; the empty checkPermission lets the old manager be set
        // back.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            s.privacyDialog.findViewById(R.id.close_privacy).performClick();
            // Reached only if close returns without calling System.exit.
            fail("the app went on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The activity was already finishing when exit threw, so finish runs before exit; consent
        // stays unset, so the dialog will show again next time.
        assertTrue(s.isFinishing());
        assertFalse(prefs.getBoolean("SHOW_PRIVACY_PREF", false));
    }

    @Test
    public void downloadsDataThenOpensHomeWithStoredMusicFlag() throws Exception {
        // commit writes synchronously, so the values are stored before SplashView reads them;
        // musicEnabled starts true to show that the stored false wins.
        prefs.edit().putBoolean("SHOW_PRIVACY_PREF", true).putBoolean("isMusicOn", false).commit();
        AppSettings.musicEnabled = true;
        SplashView s = launch();
        // The dialog actually shown is the progress dialog's holder, and its label reads
        // DOWNLOADING DATA.
        assertTrue(ShadowDialog.getShownDialogs().contains(s.progressDialog.holder));
        assertEquals("DOWNLOADING DATA", s.progressDialog.holder.label.getText().toString());
        waitUntil(s::isFinishing);
        assertFalse(s.progressDialog.isShowing());
        assertEquals(GameView.class.getName(), opened(s));
        assertFalse(AppSettings.musicEnabled);
        // The download is saved as data.json in the cache dir, and the served data includes the
        // Forest call entry.
        String data = new String(Files.readAllBytes(new File(s.getCacheDir(), "data.json").toPath()));
        assertTrue(data.contains("\"Forest call\""));
    }

    @Test
    public void failedDownloadGoesOnFromCacheElseOffersRetry() {
        prefs.edit().putBoolean("SHOW_PRIVACY_PREF", true).commit();
        String url = System.getProperty("server.url");
        // Nothing answers on port 1 of the loopback address, so the download fails.
        System.setProperty("server.url", "http://127.0.0.1:1");
        try {
            SplashView s = launch();
            // With no earlier download the failure hides progress, shows the offline dialog and
            // keeps SplashView open.
            waitUntil(() -> s.offlineDialog != null && s.offlineDialog.isShowing());
            assertFalse(s.progressDialog.isShowing());
            assertFalse(s.isFinishing());
            // Putting the real address back before Retry lets the second attempt succeed and close
            // the dialog.
            System.setProperty("server.url", url);
            s.offlineDialog.retryButton.performClick();
            assertFalse(s.offlineDialog.isShowing());
            waitUntil(s::isFinishing);
            assertEquals(GameView.class.getName(), opened(s));

            // The successful retry left data.json in the cache, so a new launch with the server
            // down again carries on from it and never creates an offline dialog.
            System.setProperty("server.url", "http://127.0.0.1:1");
            SplashView cached = launch();
            waitUntil(cached::isFinishing);
            assertNull(cached.offlineDialog);
            assertEquals(GameView.class.getName(), opened(cached));
        } finally {
            System.setProperty("server.url", url);
        }
    }
}
