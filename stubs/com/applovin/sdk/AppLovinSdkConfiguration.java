// Stand-in for the AppLovin SDK's configuration (not served).
package com.applovin.sdk;

/**
 * Declares no methods, unlike AppLovin's configuration, which reports for example the country
 * code.
 */
public interface AppLovinSdkConfiguration {
}
