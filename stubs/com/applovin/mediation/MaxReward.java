// Stand-in for AppLovin MAX's reward (not served).
package com.applovin.mediation;

/**
 * Declares no methods, unlike AppLovin's MaxReward, which has getLabel and getAmount.
 */
public interface MaxReward {
}
