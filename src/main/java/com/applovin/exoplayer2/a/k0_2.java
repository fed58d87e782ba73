/*
 * AppLovin SDK init callback that sets the static InterstitialAdListener.isReady flag.
 */
package com.applovin.exoplayer2.a;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads.InterstitialAdListener;

/* AppLovin init listener: marks the MAX SDK ready for the ad load loop. */
public final class k0_2 implements AppLovinSdk.SdkInitializationListener {
    /**
     * One stateless instance serves every init call.
     */
    public static final k0_2 h = new k0_2();

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // The flag is set whatever the configuration holds; the configuration is not read.
        InterstitialAdListener.isReady = true;
    }
}
