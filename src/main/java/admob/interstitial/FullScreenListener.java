/*
 * Forwards the show and dismiss events of full-screen ad content to a mediation interstitial
 * listener, always passing the adapter given at construction; InterstitialLoadCallback attaches
 * one of these to each interstitial it loads.
 */
package admob.interstitial;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class FullScreenListener extends FullScreenContentCallback {
    @VisibleForTesting
    public final MediationInterstitialListener listener;
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;

    /**
     * Both references are stored as given with no null check, so a null listener only fails at the
     * first event.
     */
    public FullScreenListener(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        listener.onAdClosed(adapter);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        listener.onAdOpened(adapter);
    }
}
