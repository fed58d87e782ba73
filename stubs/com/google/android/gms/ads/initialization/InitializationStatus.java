// Stand-in for AdMob's initialisation status (not served).
package com.google.android.gms.ads.initialization;

/**
 * Lacks AdMob's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
