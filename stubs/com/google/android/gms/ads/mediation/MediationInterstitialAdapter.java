// Stand-in for AdMob's mediation adapter type (not served).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
