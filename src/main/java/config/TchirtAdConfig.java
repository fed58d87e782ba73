package config;

/**
 * The product ad from data.json's "tchort_ads_link": first the image URL, second the product page URL.
 */
public final class TchirtAdConfig {
    public Object first = "";
    public Object second = "";

    // kind is the tag the code passes (6); both links start empty.
    public TchirtAdConfig(int kind) {
    }
}
