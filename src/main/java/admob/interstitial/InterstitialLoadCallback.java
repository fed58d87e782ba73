/*
 * Receives the outcome of an interstitial ad load and reports it to a mediation listener for one
 * adapter. On success it stores the ad on the adapter, attaches a FullScreenListener sharing the
 * same adapter and listener so later show and dismiss events reach that listener, and only then
 * reports the load; on failure it passes the load error through unchanged.
 */
package admob.interstitial;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @VisibleForTesting
    public final MediationInterstitialListener listener;
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;

    public InterstitialLoadCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is stored before the listener hears of the load, so code reacting to onAdLoaded
        // already finds it on the adapter.
        adapter.mInterstitialAd = interstitialAd;
        FullScreenContentCallback fullScreenContentCallback = new FullScreenListener(adapter, listener);
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        listener.onAdLoaded(adapter);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        listener.onAdFailedToLoad(adapter, loadAdError);
    }
}
