/*
 * Loads an AppLovin MAX banner into a FrameLayout and mirrors its state in static flags shared by
 * all instances. The constructor takes the first underscore-separated part of the given id string
 * as the banner unit. loadBanner adds the MaxAdView to the container straight away and starts the
 * load. The callbacks then show the container on success, or post a runnable that empties and
 * hides it on failure.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class BannerAdListener implements MaxAdViewAdListener
{
    public static boolean isActive, isLoaded, hasFailed, loading;
    public final Activity activity;
    public final FrameLayout container;
    public MaxAdView maxAdView;
    /**
     * Stays empty unless the given id contains an underscore. For example, "abc_def" yields "abc",
     * while "abc" alone leaves it empty and loadBanner creates no view.
     */
    public String adUnitId = "";

    public BannerAdListener(FrameLayout container, Activity activity, String adUnitId)
    {
        this.activity = activity;
        this.container = container;
        if ( adUnitId.contains( "_" ) )
        {
            String[] parts = adUnitId.split( "_" );
            this.adUnitId = parts[0];
        }
        BannerAdListener.isActive = true;
    }

    public void loadBanner()
    {
        // With an empty unit id nothing is created, added or loaded, and loading stays as it was.
        if ( this.adUnitId != null && !this.adUnitId.isEmpty ( ) )
        {
            maxAdView = new MaxAdView(this.adUnitId, activity);
            maxAdView.setListener( this );
        }
        if ( maxAdView != null )
        {
            maxAdView.setExtraParameter( "adaptive_banner", "true" );
            // Unlike the Google banner, the view is attached before the result is known; the
            // failure callbacks remove it again.
            container.addView( maxAdView );
            loading = true;
            maxAdView.loadAd( );
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad)
    {
        isLoaded = true;
        hasFailed = false;
        loading = false;
        if ( container.getVisibility ( ) == View.GONE )
        {
            container.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) { /*Do Nothing*/ }

    @Override
    public void onAdHidden(MaxAd ad) { /*Do Nothing*/ }

    @Override
    public void onAdClicked(MaxAd ad) { /*Do Nothing*/ }

    @Override
    public void onAdLoadFailed(String unitId, MaxError error)
    {
        isLoaded = false;
        hasFailed = true;
        loading = false;
        if ( container.getVisibility ( ) == View.VISIBLE )
        {
            // View changes are posted through runOnUiThread so they run on the UI thread whatever
            // thread delivers the callback; kind 0 selects the BannerAdListener branch.
            activity.runOnUiThread( new AdCleanupRunnable(this,0) );
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        isLoaded = false;
        hasFailed = true;
        if ( container.getVisibility ( ) == View.VISIBLE )
        {
            // Kind 0 here does the same removal and hiding as kind 0 of AdCleanupRunnable.
            activity.runOnUiThread( new HideViewRunnable(this,0) );
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) { /*Do Nothing*/ }

    @Override
    public void onAdCollapsed(MaxAd ad) { /*Do Nothing*/ }
}
