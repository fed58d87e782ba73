/*
 * Loads an AppLovin MAX interstitial and reacts to its lifecycle, recording progress in static
 * flags and counters shared by every instance. The unit id is the second underscore-separated part
 * of the given string. Without a usable id no ad object exists, so loadInterstitial does nothing.
 * When the ad is hidden, the host activity resumes what the ad interrupted.
 */
package ads;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import settings.AppSettings;

public final class InterstitialAdListener implements MaxAdListener
{
    /**
     * Static, so state set through one listener is seen through every instance.
     */
    public static boolean isReady, isLoaded, hasFailed, isShown, loading;
    public MaxInterstitialAd interstitial;
    public AppCompatActivity activity;
    /**
     * shownCount rises on each display, and attempts on each load call that reaches the SDK; this
     * class never resets either.
     */
    public static int shownCount = 0, attempts = 0;

    public InterstitialAdListener(AppCompatActivity activity, String adUnitId)
    {
        this.activity = activity;
        if ( adUnitId.contains( "_" ) )
        {
            // keep trailing empty parts so a missing second id yields an empty string
            String[] parts = adUnitId.split( "_", -1 );
            // For example, "abc_def" and "abc_def_ghi" both give "def", while "abc_" gives an
            // empty id, so no interstitial is created.
            adUnitId = parts[1];
            if ( adUnitId != null && !adUnitId.isEmpty ( ) )
            {
                interstitial = new MaxInterstitialAd( adUnitId, activity );
                interstitial.setListener( this );
            }
        }
    }

    public void loadInterstitial()
    {
        if ( interstitial != null )
        {
            loading = true;
            // Counted only when an interstitial object exists.
            attempts ++;
            interstitial.loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad)
    {
        loading = false;
        isLoaded = true;
    }

    @Override
    public void onAdDisplayed(MaxAd ad)
    {
        shownCount ++;
        isShown = true;
    }

    @Override
    public void onAdHidden(MaxAd ad)
    {
        // After dismissal, VideoView restarts its camera preview. ChatView calls resumeMusic when
        // AppSettings.musicEnabled is set.
        if (activity instanceof VideoView)
        {
            ((VideoView) activity).startCameraPreview();
        }
        else if (activity instanceof ChatView)
        {
            if (AppSettings.musicEnabled) {
                ((ChatView) activity).resumeMusic();
            }
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) { /*Do Nothing*/ }

    @Override
    public void onAdLoadFailed(String unitId, MaxError error)
    {
        loading = false;
        hasFailed = true;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // loading is left alone here; only the load callbacks clear it.
        hasFailed = true;
    }
}
