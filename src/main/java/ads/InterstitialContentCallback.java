/*
 * Full-screen callback for a Google Mobile Ads interstitial, created by InterstitialLoadCallback
 * once an ad has loaded. It reaches the GlobalFlags holder through that loader. It clears the held
 * ad after the ad is dismissed or fails to show, and it records show and failure events in static
 * GlobalFlags fields.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import settings.AppSettings;

public final class InterstitialContentCallback extends FullScreenContentCallback
{
    public final InterstitialLoadCallback loader;

    public InterstitialContentCallback(InterstitialLoadCallback loader)
    {
        super ( );
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // Restores what was paused for the ad: the camera preview in VideoView, or the music in
        // ChatView when AppSettings.musicEnabled is set.
        AppCompatActivity activity = loader.holder.activity;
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
        // An interstitial is shown only once, so the reference is dropped after dismissal, and a
        // new load is needed for the next one.
        loader.holder.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
    {
        loader.holder.interstitialAd = null;
        GlobalFlags.adFailed = true;
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        // Counts each successful show; it is not reset here.
        GlobalFlags.shownCount ++;
        GlobalFlags.adShown = true;
    }
}
