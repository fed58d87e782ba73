// Stand-in for AdMob's reward item (not served).
package com.google.android.gms.ads.rewarded;

/**
 * Lacks AdMob's getAmount and getType.
 */
public interface RewardItem {
}
