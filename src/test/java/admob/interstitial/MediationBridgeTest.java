/*
 * Loads, shows and fails an interstitial through InterstitialLoadCallback under Robolectric. It
 * checks that the mediation listener hears each event in order, always with the same adapter.
 * heard stores each callback as text, noting whether the adapter passed in is this test's adapter
 * and, for a failure, the error code.
 */
package admob.interstitial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationBridgeTest {
    final List<String> heard = new ArrayList<>();
    /**
     * An empty anonymous subclass; the callback stores the loaded ad in its mInterstitialAd, which
     * the assertion below reads.
     */
    final AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
    final MediationInterstitialListener listener = new MediationInterstitialListener() {
        public void onAdLoaded(MediationInterstitialAdapter a) { heard.add("loaded " + (a == adapter)); }
        public void onAdFailedToLoad(MediationInterstitialAdapter a, AdError e) { heard.add("failed " + (a == adapter) + " " + e.code); }
        public void onAdOpened(MediationInterstitialAdapter a) { heard.add("opened " + (a == adapter)); }
        public void onAdClosed(MediationInterstitialAdapter a) { heard.add("closed " + (a == adapter)); }
    };

    @Test
    public void forwardsLoadShowDismissAndFailureToListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, "unit", request, new InterstitialLoadCallback(adapter, listener));
        // Idling the main looper delivers the load callback before the adapter's ad is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(adapter.mInterstitialAd);
        adapter.mInterstitialAd.show(activity);
        // Showing and then idling produces both the opened and the closed event.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty ad unit id makes this second load fail, which gives the last entry.
        InterstitialAd.load(activity, "", request, new InterstitialLoadCallback(adapter, listener));
        shadowOf(Looper.getMainLooper()).idle();
        // loaded, opened and closed come from the first ad, and the failure comes from the second
        // load.
        assertEquals("[loaded true, opened true, closed true, failed true 1]", heard.toString());
    }
}
