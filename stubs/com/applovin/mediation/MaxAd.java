// Stand-in for AppLovin MAX's ad (not served).
package com.applovin.mediation;

/**
 * Declares no methods, unlike AppLovin's MaxAd, which exposes its ad unit id, format and network
 * name.
 */
public interface MaxAd {
}
