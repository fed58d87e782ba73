// Stand-in for SafeDK's bridges (ad-safety SDK, not served): plain pass-through to the ad call.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView maxAdView) {
        maxAdView.destroy();
    }
}
