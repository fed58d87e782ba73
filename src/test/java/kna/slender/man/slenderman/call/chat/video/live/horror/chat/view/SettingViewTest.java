/*
 * Drives the settings screen end to end under Robolectric: SettingView is reached from the home
 * GameView, then the test edits the caller name, toggles consent, follows the policy links and the
 * chat, video and audio shortcuts, and finally checks the ad request the audio call sends. The
 * RecordedAd shadow replaces InterstitialAd.load so the request is kept in a static field and
 * nothing goes to the network. The test clears that field and the GlobalFlags ad state first,
 * because both are static and outlive a single test. The steps share one test because each relies
 * on the name and consent stored by the steps before it.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import ads.GlobalFlags;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import settings.PrefUtils;
import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingViewTest.RecordedAd.class)
public class SettingViewTest extends AppTestBase {
    /** Keeps the request the app sends to AdMob. */
    @Implements(InterstitialAd.class)
    public static class RecordedAd {
        /**
         * Static, so it survives from one test to the next; the test sets it to null first so the
         * final read sees only this run's request.
         */
        static AdRequest request;

        @Implementation
        protected static void load(Context c, String id, AdRequest r, InterstitialAdLoadCallback cb) {
            // Only records the request and never calls the callback, so for the app the ad stays
            // unloaded.
            request = r;
        }
    }

    /**
     * Settings activity under test, set once the home screen has launched it and used by the two
     * helpers below.
     */
    SettingView s;

    /**
     * Clicks a button and returns the class name of the activity it started;
     * getNextStartedActivity removes that intent from the queue, so each call sees only the click
     * it just made.
     */
    String opened(int button) {
        s.findViewById(button).performClick();
        return shadowOf(s).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Works like opened but for buttons that fire a view intent, returning the intent's data URI.
     */
    String link(int button) {
        s.findViewById(button).performClick();
        return shadowOf(s).getNextStartedActivity().getDataString();
    }

    @Test
    public void nameConsentLinksAndShortcuts() throws Exception {
        // Every media source reports a 3000 ms duration with no preparation delay, so players the
        // screens create prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Resets the static ad flags so the audio call at the end starts a fresh load instead of
        // seeing state left by another test.
        GlobalFlags.adLoaded = GlobalFlags.loading = false;
        GlobalFlags.attempts = 0;
        RecordedAd.request = null;
        GameView game = Robolectric.buildActivity(GameView.class, openHome()).setup().get();
        waitUntil(() -> !game.hud.isShowing());
        // Saved before SettingView exists, so the assertion below shows the screen reads the
        // stored name when it starts.
        PrefUtils.saveCallerName(game, "Night caller");
        game.findViewById(R.id.setting_btn).performClick();
        // Builds SettingView from the intent the settings button fired, so it gets whatever extras
        // the home screen passes.
        s = Robolectric.buildActivity(SettingView.class, shadowOf(game).getNextStartedActivity()).setup().get();
        TextView name = s.nameInput;
        assertEquals("Night caller", name.getText().toString());
        // The edit button must focus the name field, and the DONE editor action is what stores the
        // new text.
        s.findViewById(R.id.edit_name_calling).performClick();
        assertTrue(name.isFocused());
        name.setText("Grey man");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Grey man", PrefUtils.getCallerName(s));
        // Consent is kept as AGREE_CPA in PREF_APP; a second SettingView built afterwards must
        // show the switch on, proving the value is read back on creation.
        s.findViewById(R.id.cpa_switch).performClick();
        assertTrue(s.getSharedPreferences("PREF_APP", 0).getBoolean("AGREE_CPA", false));
        CompoundButton reopened = Robolectric.buildActivity(SettingView.class).setup().get().findViewById(R.id.cpa_switch);
        assertTrue(reopened.isChecked());
        // Both activities use the same preferences file, so toggling the second switch is seen
        // through the first; the next click turns consent back on before the shortcuts run.
        reopened.performClick();
        assertFalse(s.getSharedPreferences("PREF_APP", 0).getBoolean("AGREE_CPA", true));
        reopened.performClick();
        assertEquals("https://policy.example/home", link(R.id.visit_privacy_policy));
        assertEquals("https://app-terms.example/home", link(R.id.visit_terms_and_conditions));
        assertEquals(ChatView.class.getName(), opened(R.id.btn_call_chat));
        // The video shortcut first asks for the camera with request code 100; the queued intent is
        // that permission request, which has no component. A granted result (0) for code 100 then
        // starts VideoView.
        s.findViewById(R.id.btn_call_video).performClick();
        assertEquals(100, shadowOf(s).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(s).getNextStartedActivity().getComponent());
        s.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals(VideoView.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // The audio shortcut opens the call for the cached audio: it shows the new name and asks AdMob for npa=1.
        File audio = new File(s.getCacheDir(), "slenderMan/audio/0");
        // Places the audio file in the cache path the audio call reads, so the call can open
        // without downloading it.
        audio.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/static/slenderMan/audio/0").toPath(), audio.toPath());
        s.findViewById(R.id.btn_call_audio).performClick();
        CallView call = Robolectric.buildActivity(CallView.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // Waits until the call screen has created adManager before reading its views.
        waitUntil(() -> call.adManager != null);
        assertEquals("Grey man", ((TextView) call.findViewById(R.id.name_incalling)).getText().toString());
        // Runs one second of main-looper time so delayed work posted by the call screen, including
        // the ad load, reaches the recorded shadow.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("1", RecordedAd.request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // The back button finishes SettingView itself.
        s.findViewById(R.id.back_home).performClick();
        assertTrue(s.isFinishing());
    }
}
