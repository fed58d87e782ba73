/*
 * A named, typed setting whose identity is its string key alone: equality and hashing compare only
 * the key, so two options with the same key but different defaults or updaters count as the same
 * map key. Each option carries a default used when no value is set and an updater that feeds a set
 * value into a disk cache digest; keyBytes caches the key's encoded bytes once Options computes
 * them.
 */
package option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Shared by every option built with of(); it leaves the digest untouched, so those values do
     * not change the cache key.
     */
    public static final Option.CacheKeyUpdater<Object> NO_OP_UPDATER = new Option.CacheKeyUpdater<Object>() {
        @Override
        public void update(@NonNull final byte[] keyBytes, @NonNull final Object value, @NonNull final MessageDigest messageDigest) {
            // Do nothing.
        }
    };
    @NonNull
    public final String key;
    @Nullable
    public final T defaultValue;
    @NonNull
    public final CacheKeyUpdater<T> updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so a value written on one thread is
     * seen on others, and two threads racing only compute the same bytes twice.
     */
    @Nullable
    public volatile byte[] keyBytes;

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull final String key, @NonNull final T defaultValue) {
        // The unchecked cast holds because the no-op updater never reads its value argument.
        return new Option<>(key, defaultValue, (Option.CacheKeyUpdater<T>) Option.NO_OP_UPDATER);
    }

    public Option(@NonNull final String key, @Nullable final T defaultValue, @NonNull final Option.CacheKeyUpdater<T> updater) {
        // Rejects both null and empty keys, since TextUtils.isEmpty is true for either.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof Option) {
            Option<?> other = (Option)o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
