package app.ads;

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
}
