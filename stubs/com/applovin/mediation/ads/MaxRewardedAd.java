// Stand-in for AppLovin MAX's rewarded ad (not served): no network; a load ends on the main looper, a show rewards once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    @Override
    public void showAd() {
        MaxAd shown = ad;
        // Calls started, completed and rewarded synchronously, before onAdDisplayed and with
        // nothing shown; AppLovin reports the display first.
        if (shown != null && listener instanceof MaxRewardedAdListener) {
            MaxRewardedAdListener l = (MaxRewardedAdListener) listener;
            l.onRewardedVideoStarted(shown);
            l.onRewardedVideoCompleted(shown);
            l.onUserRewarded(shown, new MaxReward() {});
        }
        super.showAd();
    }
}
