/*
 * Receives the result of a Google Mobile Ads interstitial load, stores it in the given GlobalFlags
 * holder and updates the shared load flags. On success it attaches an InterstitialContentCallback
 * bound to itself, so later show events reach the same holder.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback  extends InterstitialAdLoadCallback
{
    public final GlobalFlags holder;

    public InterstitialLoadCallback(GlobalFlags holder)
    {
        super();
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
    {
        // Clearing the field on failure also drops any ad held from before.
        holder.interstitialAd = null;
        GlobalFlags.loading = false;
        GlobalFlags.adFailed = true;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
    {
        holder.interstitialAd = interstitialAd;
        GlobalFlags.loading = false;
        GlobalFlags.adLoaded = true;
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }
}
