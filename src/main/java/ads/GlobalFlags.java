/*
 * Pairs an activity with an interstitial ad unit id and holds the Google Mobile Ads InterstitialAd
 * once one is assigned. The load, show, failure and counter fields sit beside them, and this class
 * has no logic of its own.
 */
package ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * AdMob interstitial holder for one screen. The state flags are static, so every holder shares them.
 */
public final class GlobalFlags {
    public static boolean adsInitialized, adLoaded, adShown, adFailed, loading;
    public static int attempts = 0;
    public static int shownCount = 0;
    public final AppCompatActivity activity;
    public final String adUnitId;
    public InterstitialAd interstitialAd;

    public GlobalFlags(AppCompatActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }
}
