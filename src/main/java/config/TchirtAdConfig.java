/*
 * Parses a link string into a config whose first and second fields hold its two parts, with all
 * whitespace removed.
 */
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

    // data.json's "tchort_ads_link", "image,,link": both are set only when there are exactly two parts.
    public static TchirtAdConfig parse(String links) {
        TchirtAdConfig config = new TchirtAdConfig(6);
        // split drops trailing empty strings, so "img,," gives one part and both fields stay
        // empty. " a.png ,, b " gives "a.png" and "b", and three parts also leave both fields
        // empty.
        String[] parts = links.split(",,");
        if (parts.length == 2) {
            config.first = parts[0].replaceAll("\\s+", "");
            config.second = parts[1].replaceAll("\\s+", "");
        }
        return config;
    }
}
