/*
 * Drives ad loading for one AdManager as a task that reposts itself on the manager's handler. On
 * each tick it checks that no held ad is waiting to be shown. It then picks one full-screen source
 * in a fixed order: the AdMob interstitial, the InterstitialAdListener interstitial, the
 * GridDialog, then the ProductDialog. It builds the holder for that source from the hosting
 * screen's ids and clears the holders of the other three. On screens with a banner layout it also
 * starts an AdMob banner, or a BannerAdListener banner when that is unavailable. Readiness is read
 * from static flags on the holder classes, so every AdManager shares that state.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

import ads.BannerAdHolder;
import ads.BannerAdListener;
import ads.GlobalFlags;
import ads.GridDialog;
import ads.InterstitialAdListener;
import ads.InterstitialLoadCallback;
import ads.ProductDialog;

public final class AdLoadRunnable implements Runnable {

    /**
     * The manager whose holder fields this task reads and replaces; the manager's handler also
     * runs this task.
     */
    public final AdManager adManager;

    public AdLoadRunnable(AdManager adManager) {
        this.adManager = adManager;
    }

    // Loads the next ad type every second until one of them is ready to show
    @Override
    public final void run() {
        AdManager adManager = this.adManager;
        GlobalFlags globalFlags = adManager.interstitialHolder;
        // All four nested guards must pass for the tick to do work and repost itself. If any held
        // ad is loaded and not yet shown, or the GridDialog or ProductDialog check fails, control
        // drops to the end and no next tick is posted, which is how the loop stops.
        if (globalFlags == null || !GlobalFlags.adLoaded || GlobalFlags.adShown) {
            InterstitialAdListener interstitialAdListener = adManager.interstitialAdListener;
            if (interstitialAdListener == null || !InterstitialAdListener.isLoaded || InterstitialAdListener.isShown) {
                GridDialog gridDialog = adManager.nativeHolder;
                if (gridDialog == null || GridDialog.initialized) {
                    ProductDialog productDialog = adManager.appOpenHolder;
                    if (productDialog == null || !ProductDialog.initialized) {
                        // First choice is an AdMob interstitial, tried only once the
                        // adsInitialized flag is set and while no load is loaded or in flight. For
                        // example, with attempts at 8 one more load starts and attempts becomes 9,
                        // after which this branch is skipped on every later tick.
                        if (adManager.hasInterstitialId && GlobalFlags.adsInitialized && !GlobalFlags.adLoaded && !GlobalFlags.loading && GlobalFlags.attempts <= 8) {
                            // A holder is built and a load started only when none is held yet.
                            // While one is held, the tick just waits, and the other holders are
                            // still cleared below.
                            if (globalFlags == null) {
                                AppCompatActivity activity = adManager.activity;
                                if (activity instanceof CallView) {
                                    // Each screen supplies its own ad unit id.
                                    GlobalFlags callHolder = new GlobalFlags(activity, ((CallView) activity).interstitialAdId);
                                    adManager.interstitialHolder = callHolder;
                                } else if (activity instanceof VideoView) {
                                    GlobalFlags videoHolder = new GlobalFlags(activity, ((VideoView) activity).admobInterstitial);
                                    adManager.interstitialHolder = videoHolder;
                                } else if (activity instanceof ChatView) {
                                    GlobalFlags chatHolder = new GlobalFlags(activity, ((ChatView) activity).interstitialAdId);
                                    adManager.interstitialHolder = chatHolder;
                                } else if (activity instanceof WallActivity) {
                                    GlobalFlags wallHolder = new GlobalFlags(activity, ((WallActivity) activity).interstitialAdId);
                                    adManager.interstitialHolder = wallHolder;
                                }
                                GlobalFlags holder = adManager.interstitialHolder;
                                AdRequest.Builder builder;
                                // Reads the AGREE_CPA boolean from the private PREF_APP
                                // preferences, defaulting to false. When it is true, the request
                                // carries npa=1 for the AdMob adapter, which AdMob treats as a
                                // request for non-personalized ads.
                                if (holder.activity.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).getBoolean("AGREE_CPA", false)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("npa", "1");
                                    builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                                } else {
                                    builder = new AdRequest.Builder();
                                }
                                AdRequest request = builder.build();
                                // loading is set and attempts counted before load is called, so
                                // the next tick one second later sees loading and starts no second
                                // request; the InterstitialLoadCallback is handed the holder for
                                // the result.
                                GlobalFlags.loading = true;
                                GlobalFlags.attempts++;
                                InterstitialAd.load(holder.activity, holder.adUnitId, request, new InterstitialLoadCallback(holder));
                            }
                            // Once the AdMob interstitial is chosen, the holders of the other
                            // three sources are dropped, so scheduleLoad and showAd see only this
                            // source held.
                            if (adManager.interstitialAdListener != null) {
                                adManager.interstitialAdListener = null;
                            }
                            if (adManager.nativeHolder != null) {
                                adManager.nativeHolder = null;
                            }
                            if (adManager.appOpenHolder != null) {
                                adManager.appOpenHolder = null;
                            }
                        } else if (adManager.hasAppOpenId && InterstitialAdListener.isReady && !InterstitialAdListener.isLoaded && !InterstitialAdListener.loading && InterstitialAdListener.attempts < 8) {
                            // Second choice, reached when the first is unavailable: the
                            // InterstitialAdListener interstitial, while attempts is below 8, one
                            // fewer than the first branch allows.
                            if (interstitialAdListener == null) {
                                // Each screen type passes its ironSourceKey. The listener is
                                // stored before loadInterstitial is called, so the next tick finds
                                // a holder and does not create another.
                                AppCompatActivity activity = adManager.activity;
                                if (activity instanceof CallView) {
                                    InterstitialAdListener callListener = new InterstitialAdListener(activity, ((CallView) activity).ironSourceKey);
                                    adManager.interstitialAdListener = callListener;
                                    callListener.loadInterstitial();
                                } else if (activity instanceof VideoView) {
                                    InterstitialAdListener videoListener = new InterstitialAdListener(activity, ((VideoView) activity).ironSourceKey);
                                    adManager.interstitialAdListener = videoListener;
                                    videoListener.loadInterstitial();
                                } else if (activity instanceof ChatView) {
                                    InterstitialAdListener chatListener = new InterstitialAdListener(activity, ((ChatView) activity).ironSourceKey);
                                    adManager.interstitialAdListener = chatListener;
                                    chatListener.loadInterstitial();
                                } else if (activity instanceof WallActivity) {
                                    InterstitialAdListener wallListener = new InterstitialAdListener(activity, ((WallActivity) activity).ironSourceKey);
                                    adManager.interstitialAdListener = wallListener;
                                    wallListener.loadInterstitial();
                                }
                            }
                            // Drops the other three holders so only this listener stays held.
                            if (adManager.interstitialHolder != null) {
                                adManager.interstitialHolder = null;
                            }
                            if (adManager.nativeHolder != null) {
                                adManager.nativeHolder = null;
                            }
                            if (adManager.appOpenHolder != null) {
                                adManager.appOpenHolder = null;
                            }
                        } else if (!adManager.hasNativeList || GridDialog.initialized) {
                            // Needs both strings of the screen's TchirtAdConfig, as checked in
                            // AdManager's constructor, and ProductDialog.initialized still false;
                            // otherwise this tick creates no full-screen holder.
                            if (adManager.hasAppOpenConfig && !ProductDialog.initialized) {
                                if (productDialog == null) {
                                    AppCompatActivity activity = adManager.activity;
                                    if (activity instanceof CallView) {
                                        ProductDialog callDialog = new ProductDialog(adManager.activity, ((CallView) activity).tchortAds);
                                        adManager.appOpenHolder = callDialog;
                                    } else if (activity instanceof VideoView) {
                                        ProductDialog videoDialog = new ProductDialog(adManager.activity, ((VideoView) activity).tchirtAdConfig);
                                        adManager.appOpenHolder = videoDialog;
                                    } else if (activity instanceof ChatView) {
                                        ProductDialog chatDialog = new ProductDialog(adManager.activity, ((ChatView) activity).tchirtAdConfig);
                                        adManager.appOpenHolder = chatDialog;
                                    } else if (activity instanceof WallActivity) {
                                        ProductDialog wallDialog = new ProductDialog(adManager.activity, ((WallActivity) activity).tchirtAdConfig);
                                        adManager.appOpenHolder = wallDialog;
                                    }
                                }
                                // Clears the interstitial and grid holders; the ProductDialog is
                                // the one kept.
                                if (adManager.interstitialHolder != null) {
                                    adManager.interstitialHolder = null;
                                }
                                if (adManager.interstitialAdListener != null) {
                                    adManager.interstitialAdListener = null;
                                }
                                if (adManager.nativeHolder != null) {
                                    adManager.nativeHolder = null;
                                }
                            }
                        } else {
                            // The grid is built once from the screen's appAds list and reused on
                            // later ticks.
                            if (gridDialog == null) {
                                AppCompatActivity activity = adManager.activity;
                                if (activity instanceof CallView) {
                                    GridDialog callGrid = new GridDialog(adManager.activity, ((CallView) activity).appAds);
                                    adManager.nativeHolder = callGrid;
                                } else if (activity instanceof VideoView) {
                                    GridDialog videoGrid = new GridDialog(adManager.activity, ((VideoView) activity).appAds);
                                    adManager.nativeHolder = videoGrid;
                                } else if (activity instanceof ChatView) {
                                    GridDialog chatGrid = new GridDialog(adManager.activity, ((ChatView) activity).appAds);
                                    adManager.nativeHolder = chatGrid;
                                } else if (activity instanceof WallActivity) {
                                    GridDialog wallGrid = new GridDialog(adManager.activity, ((WallActivity) activity).appAds);
                                    adManager.nativeHolder = wallGrid;
                                }
                            }
                            if (adManager.interstitialHolder != null) {
                                adManager.interstitialHolder = null;
                            }
                            if (adManager.interstitialAdListener != null) {
                                adManager.interstitialAdListener = null;
                            }
                            if (adManager.appOpenHolder != null) {
                                adManager.appOpenHolder = null;
                            }
                        }
                        // Banners load on every tick, independently of the full-screen choice
                        // above. The AdMob banner is tried when its id is configured (recorded as
                        // hasNativeId), the SDK flag is set, and no banner is loaded, loading or
                        // failed. Only CallView and VideoView supply a layout, so other screens
                        // start none.
                        if (adManager.hasNativeId && GlobalFlags.adsInitialized && !BannerAdHolder.isLoaded && !BannerAdHolder.loading && !BannerAdHolder.hasFailed) {
                            AppCompatActivity activity = adManager.activity;
                            if (activity instanceof CallView) {
                                BannerAdHolder bannerAdHolder = new BannerAdHolder(((CallView) activity).adLayout, adManager.activity, ((CallView) activity).bannerAdId);
                                adManager.bannerAdHolder = bannerAdHolder;
                                bannerAdHolder.loadBanner();
                            } else if (activity instanceof VideoView) {
                                BannerAdHolder videoBannerHolder = new BannerAdHolder(((VideoView) activity).adViewLayout, adManager.activity, ((VideoView) activity).admobBanner);
                                adManager.bannerAdHolder = videoBannerHolder;
                                videoBannerHolder.loadBanner();
                            }
                        } else if (adManager.hasBannerId && InterstitialAdListener.isReady && !BannerAdListener.isLoaded && (BannerAdHolder.hasFailed || adManager.bannerAdHolder == null) && !BannerAdListener.loading && !BannerAdListener.hasFailed) {
                            AppCompatActivity activity = adManager.activity;
                            if (activity instanceof CallView) {
                                BannerAdListener bannerAdListener = new BannerAdListener(((CallView) activity).adLayout, adManager.activity, ((CallView) activity).ironSourceKey);
                                adManager.adViewHolder = bannerAdListener;
                                bannerAdListener.loadBanner();
                            } else if (activity instanceof VideoView) {
                                BannerAdListener videoBannerListener = new BannerAdListener(((VideoView) activity).adViewLayout, adManager.activity, ((VideoView) activity).ironSourceKey);
                                adManager.adViewHolder = videoBannerListener;
                                videoBannerListener.loadBanner();
                            }
                        }
                        // Reached only when every guard above passed; reposting here keeps the
                        // loop going until a held ad becomes ready and a guard fails.
                        this.adManager.handler.postDelayed(this, 1000L);
                        return;
                    }
                }
            }
        }
        adManager.handler.removeCallbacks(null);
    }
}
