/*
 * Runs the ads of one screen. The constructor reads ad ids and lists from whichever of four screen
 * types hosts it and records which sources are configured. scheduleLoad starts the AdLoadRunnable
 * loop on the handler, and showAd shows the first held source that is ready. AdLoadRunnable and
 * showAd share the holder fields here, while readiness comes from static flags on the holder
 * classes. showAd raises the progress HUD, stops a VideoView's camera preview and posts the chosen
 * show task 1.5 s later. pause, resume and destroy pass the screen's lifecycle on to the banner
 * views.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.internal.special.SpecialsBridge;

import config.TchirtAdConfig;

import java.util.ArrayList;
import java.util.Objects;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

import ads.BannerAdHolder;
import ads.BannerAdListener;
import ads.GlobalFlags;
import ads.GridDialog;
import ads.InterstitialAdListener;
import ads.ProductDialog;

import loading.ProgressHud;

public final class AdManager {

    /**
     * Runs the load loop on the looper of the thread that constructs the manager; scheduleLoad
     * posts to this handler and destroy clears it.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final AppCompatActivity activity;
    /**
     * The has* flags are set once in the constructor from the hosting screen, and AdLoadRunnable
     * reads them to decide which sources to try. A screen that matches none of the four types
     * leaves every flag false.
     */
    public boolean hasNativeId;
    public boolean hasBannerId;
    public boolean hasInterstitialId;
    public boolean hasAppOpenId;
    public boolean hasNativeList;
    public boolean hasAppOpenConfig;
    public AdLoadRunnable loadRunnable;
    public final ProgressHud hud;
    /**
     * Holders for the four full-screen sources. Whenever AdLoadRunnable builds one, it clears the
     * other three in the same tick.
     */
    public GlobalFlags interstitialHolder;
    public GridDialog nativeHolder;
    public InterstitialAdListener interstitialAdListener;
    public ProductDialog appOpenHolder;
    /**
     * Banner holders, set only on CallView and VideoView screens; pause, resume and destroy act on
     * the views inside them.
     */
    public BannerAdListener adViewHolder;
    public BannerAdHolder bannerAdHolder;

    public AdManager(AppCompatActivity appCompatActivity, ProgressHud hud) {
        this.activity = appCompatActivity;
        this.hasNativeId = false;
        this.hasBannerId = false;
        this.hasInterstitialId = false;
        this.hasAppOpenId = false;
        this.hasNativeList = false;
        this.hasAppOpenConfig = false;
        // Each screen type exposes its ids under its own field names, and a null or empty id
        // counts as not configured.
        if (appCompatActivity instanceof CallView) {
            CallView callView = (CallView) appCompatActivity;
            String bannerId = callView.bannerAdId;
            // hasNativeId comes from the AdMob banner id and gates the AdMob banner load in
            // AdLoadRunnable.
            this.hasNativeId = bannerId != null && !bannerId.isEmpty();
            String interstitialId = callView.interstitialAdId;
            this.hasInterstitialId = interstitialId != null && !interstitialId.isEmpty();
            String ironSourceId = callView.ironSourceKey;
            boolean hasIronSource = ironSourceId != null && !ironSourceId.isEmpty();
            // One ironSourceKey turns on both the BannerAdListener banner and the second
            // full-screen source.
            this.hasBannerId = hasIronSource;
            this.hasAppOpenId = hasIronSource;
            ArrayList adsList = callView.appAds;
            this.hasNativeList = adsList != null && !adsList.isEmpty();
            TchirtAdConfig tchirtAdConfig = callView.tchortAds;
            // The config counts only when both its first and second strings are non-empty. On
            // CallView the field is tchortAds; on the other screens it is tchirtAdConfig.
            this.hasAppOpenConfig = tchirtAdConfig != null && !((String) tchirtAdConfig.second).isEmpty() && !((String) callView.tchortAds.first).isEmpty();
        } else if (appCompatActivity instanceof VideoView) {
            VideoView videoView = (VideoView) appCompatActivity;
            String bannerId = videoView.admobBanner;
            this.hasNativeId = bannerId != null && !bannerId.isEmpty();
            String interstitialId = videoView.admobInterstitial;
            this.hasInterstitialId = interstitialId != null && !interstitialId.isEmpty();
            String ironSourceId = videoView.ironSourceKey;
            boolean hasIronSource = ironSourceId != null && !ironSourceId.isEmpty();
            this.hasBannerId = hasIronSource;
            this.hasAppOpenId = hasIronSource;
            ArrayList adsList = videoView.appAds;
            this.hasNativeList = adsList != null && !adsList.isEmpty();
            TchirtAdConfig tchirtAdConfig = videoView.tchirtAdConfig;
            this.hasAppOpenConfig = tchirtAdConfig != null && !((String) tchirtAdConfig.second).isEmpty() && !((String) videoView.tchirtAdConfig.first).isEmpty();
        } else if (appCompatActivity instanceof ChatView) {
            ChatView chatView = (ChatView) appCompatActivity;
            String interstitialId = chatView.interstitialAdId;
            this.hasInterstitialId = interstitialId != null && !interstitialId.isEmpty();
            ArrayList adsList = chatView.appAds;
            this.hasNativeList = adsList != null && !adsList.isEmpty();
            TchirtAdConfig tchirtAdConfig = chatView.tchirtAdConfig;
            this.hasAppOpenConfig = tchirtAdConfig != null && !((String) tchirtAdConfig.second).isEmpty() && !((String) chatView.tchirtAdConfig.first).isEmpty();
        } else if (appCompatActivity instanceof WallActivity) {
            WallActivity wallActivity = (WallActivity) appCompatActivity;
            String interstitialId = wallActivity.interstitialAdId;
            this.hasInterstitialId = interstitialId != null && !interstitialId.isEmpty();
            String ironSourceId = wallActivity.ironSourceKey;
            // WallActivity turns on the second full-screen source from its ironSourceKey but no
            // banner, since AdLoadRunnable gives it no banner layout.
            this.hasAppOpenId = ironSourceId != null && !ironSourceId.isEmpty();
            ArrayList adsList = wallActivity.appAds;
            this.hasNativeList = adsList != null && !adsList.isEmpty();
            TchirtAdConfig tchirtAdConfig = wallActivity.tchirtAdConfig;
            this.hasAppOpenConfig = tchirtAdConfig != null && !((String) tchirtAdConfig.second).isEmpty() && !((String) wallActivity.tchirtAdConfig.first).isEmpty();
        }
        // The load task is created once here and reused by every scheduleLoad call.
        this.loadRunnable = new AdLoadRunnable(this);
        this.hud = hud;
    }

    public final void destroy() {
        // Removing every pending message on the handler ends the load loop before the banner views
        // are torn down.
        this.handler.removeCallbacksAndMessages(null);
        if (this.loadRunnable != null) {
            this.loadRunnable = null;
        }
        BannerAdListener bannerAdListener = this.adViewHolder;
        if (bannerAdListener != null) {
            View view = bannerAdListener.maxAdView;
            if (view != null && view.isEnabled()) {
                SpecialsBridge.maxAdViewDestroy(bannerAdListener.maxAdView);
                bannerAdListener.maxAdView = null;
                // A load cut off here never ends, so its flag is cleared for the next screen.
                BannerAdListener.loading = false;
            }
        }
        BannerAdHolder bannerAdHolder = this.bannerAdHolder;
        if (bannerAdHolder != null) {
            BaseAdView adView = bannerAdHolder.adView;
            if (adView != null) {
                // The AdMob banner is destroyed and its static loading flag reset, in the same way
                // as the MAX banner above.
                adView.destroy();
                bannerAdHolder.adView = null;
                BannerAdHolder.loading = false;
            }
        }
        GlobalFlags globalFlags = this.interstitialHolder;
        // Only the loaded interstitial is dropped; the holder itself stays set.
        if (globalFlags != null && globalFlags.interstitialAd != null) {
            globalFlags.interstitialAd = null;
        }
    }

    /**
     * Pauses the AdMob banner and stops auto-refresh on the MAX banner, the latter only while its
     * view is enabled and its activity is set.
     */
    public final void pause() {
        InterstitialAdListener interstitialAdListener = this.interstitialAdListener;
        if (interstitialAdListener != null) {
            Objects.requireNonNull(interstitialAdListener);
        }
        BannerAdHolder bannerAdHolder = this.bannerAdHolder;
        if (bannerAdHolder != null) {
            BaseAdView adView = bannerAdHolder.adView;
            if (adView != null) {
                adView.pause();
            }
        }
        BannerAdListener bannerAdListener = this.adViewHolder;
        if (bannerAdListener != null) {
            View view = bannerAdListener.maxAdView;
            if (view != null && view.isEnabled() && bannerAdListener.activity != null) {
                bannerAdListener.maxAdView.stopAutoRefresh();
            }
        }
        InterstitialAdListener secondListener = this.interstitialAdListener;
        if (secondListener != null) {
            Objects.requireNonNull(secondListener);
        }
    }

    /**
     * Mirrors pause: resumes the AdMob banner and restarts auto-refresh on the MAX banner under
     * the same conditions.
     */
    public final void resume() {
        InterstitialAdListener interstitialAdListener = this.interstitialAdListener;
        if (interstitialAdListener != null) {
            Objects.requireNonNull(interstitialAdListener);
        }
        BannerAdHolder bannerAdHolder = this.bannerAdHolder;
        if (bannerAdHolder != null) {
            BaseAdView adView = bannerAdHolder.adView;
            if (adView != null) {
                adView.resume();
            }
        }
        BannerAdListener bannerAdListener = this.adViewHolder;
        if (bannerAdListener != null) {
            View view = bannerAdListener.maxAdView;
            if (view != null && view.isEnabled() && bannerAdListener.activity != null) {
                bannerAdListener.maxAdView.startAutoRefresh();
            }
        }
    }

    /**
     * Stops the camera preview before a full-screen ad; other screen types are left alone.
     */
    public final void notifyVideoView() {
        AppCompatActivity appCompatActivity = this.activity;
        if (appCompatActivity instanceof VideoView) {
            ((VideoView) appCompatActivity).stopCameraPreview();
        }
    }

    public final void showAd() {
        Runnable runnable;
        Handler handler;
        // Checks sources in the order AdLoadRunnable loads them: AdMob interstitial,
        // InterstitialAdListener, GridDialog, ProductDialog. The first one that is held and not
        // yet shown is used.
        if (this.interstitialHolder != null && GlobalFlags.adLoaded && !GlobalFlags.adShown) {
            ProgressHud hud = this.hud;
            // With no HUD, or one already showing, no second ad starts and the camera
            // preview is left as is.
            if (hud == null || hud.isShowing()) {
                return;
            }
            notifyVideoView();
            this.hud.setLabel("ADS SHOWING");
            this.hud.show();
            // The delayed show goes on a new Handler for the current thread's looper, so
            // removeCallbacksAndMessages in destroy does not cancel it.
            handler = new Handler();
            runnable = new AdShowRunnable(this);
        } else if (this.interstitialAdListener != null && InterstitialAdListener.isLoaded && !InterstitialAdListener.isShown) {
            ProgressHud hud = this.hud;
            if (hud == null || hud.isShowing()) {
                return;
            }
            notifyVideoView();
            this.hud.setLabel("ADS SHOWING");
            this.hud.show();
            handler = new Handler();
            runnable = new androidx.core.widget.c_2(this, 2);
        } else if (this.nativeHolder != null && !GridDialog.initialized) {
            ProgressHud hud = this.hud;
            if (hud == null || hud.isShowing()) {
                return;
            }
            notifyVideoView();
            this.hud.setLabel("ADS SHOWING");
            this.hud.show();
            handler = new Handler();
            runnable = new androidx.core.widget.d(this, 2);
        } else if (this.appOpenHolder == null || ProductDialog.initialized) {
            AppCompatActivity appCompatActivity = this.activity;
            if (appCompatActivity instanceof VideoView) {
                ((VideoView) appCompatActivity).startCameraPreview();
                return;
            }
            return;
        } else {
            ProgressHud hud = this.hud;
            if (hud == null || hud.isShowing()) {
                return;
            }
            notifyVideoView();
            this.hud.setLabel("ADS SHOWING");
            this.hud.show();
            handler = new Handler();
            runnable = new androidx.core.widget.a_2(this, 1);
        }
        // The 1.5 s delay keeps the ADS SHOWING HUD up before the ad; for the AdMob source,
        // AdShowRunnable dismisses it.
        handler.postDelayed(runnable, 1500L);
    }

    public final void scheduleLoad() {
        // Does nothing while any held source is ready and not yet shown, so a ready ad is never
        // replaced by a new loop.
        if (this.interstitialHolder != null && GlobalFlags.adLoaded && !GlobalFlags.adShown) {
            return;
        }
        InterstitialAdListener interstitialAdListener = this.interstitialAdListener;
        if (interstitialAdListener != null && InterstitialAdListener.isLoaded && !InterstitialAdListener.isShown) {
            return;
        }
        GridDialog gridDialog = this.nativeHolder;
        if (gridDialog != null && !GridDialog.initialized) {
            return;
        }
        ProductDialog productDialog = this.appOpenHolder;
        if (productDialog != null && !ProductDialog.initialized) {
            return;
        }
        // Removing before posting keeps at most one copy of the load task queued, however often
        // scheduleLoad is called.
        this.handler.removeCallbacks(this.loadRunnable);
        this.handler.postDelayed(this.loadRunnable, 1000L);
    }
}
