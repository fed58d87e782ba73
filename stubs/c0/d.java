// Stand-in for Glide's object key (inlined image loader): a cache key made of one object.
package c0;

import java.security.MessageDigest;

public final class d implements option.Key {
    public final Object a;

    public d(Object object) {
        // No null check here, unlike Glide's ObjectKey, which rejects a null object in its
        // constructor.
        this.a = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(a.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d && a.equals(((d) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
