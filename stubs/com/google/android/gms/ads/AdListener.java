// Stand-in for AdMob's banner listener (not served).
package com.google.android.gms.ads;

/**
 * Only two callbacks; AdMob's AdListener also has onAdOpened, onAdClosed, onAdClicked and
 * onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
