/*
 * Holds option values keyed by Option and falls back to each option's default when none is set.
 * Equality and hashing go through the value map, and updateDiskCacheKey feeds every stored option
 * into a digest so that option values can take part in a cache key.
 */
package option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import util.OptionValueMap;

public final class Options implements Key {
    public final OptionValueMap<Option, Object> values = new OptionValueMap<>();

    @Nullable
    @SuppressWarnings("unchecked")
    public final <T> T get(@NonNull Option<T> option) {
        // containsKey decides, so a stored value is returned even when it is null, and the default
        // is used only for options never put in the map.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue;
    }

    public final void putAll(@NonNull Options other) {
        // Entries from other replace those here with an equal option, that is, one with the same
        // key string.
        this.values.putAll(other.values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof Options) {
            Options other = (Options)o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Each entry contributes its option's key bytes and its value through that option's
        // updater; options built with of() contribute nothing.
        for(int i = 0; i < this.values.size(); ++i) {
            Option<?> key = (Option<?>) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater<Object> updater = (Option.CacheKeyUpdater<Object>) key.updater;
            // key bytes are computed lazily and cached on the option
            if (key.keyBytes == null) {
                // Key.CHARSET fixes the encoding, so the same key string always yields the same
                // bytes.
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
