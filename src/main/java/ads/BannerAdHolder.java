/*
 * Builds and loads a Google Mobile Ads banner into a given FrameLayout and tracks progress in
 * static flags shared by every instance. loadBanner creates the AdView, sizes it from the host
 * activity's screen width, starts the load and registers this object as listener. The load
 * callbacks then either attach the view and show the container, or clear and hide it. Because the
 * flags are static, a second holder overwrites the state reported for the first.
 */
package ads;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;

public final class BannerAdHolder extends AdListener
{
    /**
     * Process-wide status read elsewhere; isActive turns true once any holder is built and is not
     * reset in this class.
     */
    public static boolean isActive, isLoaded, hasFailed, loading;
    public final FrameLayout container;
    public final String adUnitId;
    public final Activity activity;
    /**
     * Null until loadBanner runs; each call replaces it with a fresh AdView.
     */
    public AdView adView;

    public BannerAdHolder(FrameLayout container, Activity activity, String adUnitId)
    {
        this.activity = activity;
        this.container = container;
        this.adUnitId = adUnitId;
        BannerAdHolder.isActive = true;
    }

    public void loadBanner()
    {
        adView = new AdView(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
        (
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        adView.setLayoutParams( params );
        adView.setAdUnitId(this.adUnitId);
        // Converts 600 dp to pixels for this device; for example, at density 3.0 this is 1800 px,
        // so the wider banner is picked only on screens wider than 600 dp.
        float widthThresholdPx = TypedValue.applyDimension
        (
           TypedValue.COMPLEX_UNIT_DIP,
           600f,
           activity.getResources ( ).getDisplayMetrics ( )
        );
        if (activity instanceof CallView)
        {
            // FULL_BANNER is 468x60 dp and BANNER 320x50 dp; the wider one needs the host's
            // screenWidth to exceed the threshold.
            adView.setAdSize(((CallView) activity).screenWidth > widthThresholdPx ? AdSize.FULL_BANNER : AdSize.BANNER);
        }
        else if (activity instanceof VideoView)
        {
            adView.setAdSize(((VideoView) activity).screenWidth > widthThresholdPx ? AdSize.FULL_BANNER : AdSize.BANNER );
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        loading = true;
        adView.loadAd( adRequest );
        adView.setAdListener( this );
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
    {
        super.onAdFailedToLoad(loadAdError);
        hasFailed = true;
        isLoaded = false;
        loading = false;
        // The container may still hold a view from an earlier successful load, so it is emptied
        // and set to GONE to free its space.
        if (container != null) {
            container.removeAllViews();
            if (container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        loading = false;
        // The AdView is added to the container only here, after a successful load, and only once:
        // a refresh loads it again in place. A failed banner is never attached.
        if (activity != null && container != null && adView != null)
        {
            if (container.getVisibility() == View.GONE)
            {
                container.setVisibility(View.VISIBLE);
            }
            hasFailed = false;
            isLoaded = true;
            if (adView.getParent() == null) container.addView( adView );
        }
    }
}
