package app.ads;

import java.util.List;

/**
 * Two immutable string fields; the constructor accepts null for either.
 */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    // data.json's "json_apps_ads": entries "link, icon" separated by ",,", each pair holding the icon first.
    // An empty entry (a leading ",,") and an entry with no comma are skipped, so the keys after them are still read.
    public static void addEntries(List<StringPair> pairs, String entries) {
        for (String entry : entries.split(",,")) {
            if (!entry.isEmpty()) {
                String[] parts = entry.split(",");
                if (parts.length > 1) pairs.add(new StringPair(parts[1].replaceAll("\\s+", ""), parts[0].replaceAll("\\s+", "")));
            }
        }
    }
}
