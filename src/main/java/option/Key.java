/*
 * Declares what a disk-cache key must do: write its identifying bytes into a MessageDigest, with
 * equals and hashCode agreeing with those bytes.
 */
package option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: equal keys must write the same bytes into the digest.
 */
public interface Key {
    /**
     * Interface fields are implicitly static and final, so every key shares this one UTF-8
     * charset.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
