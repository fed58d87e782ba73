// Stand-in for Glide's resource signature (inlined image loader): night mode plus app version key.
package c0;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class a_2 implements option.Key {
    public final int a;
    public final option.Key b;

    public a_2(int nightMode, option.Key versionKey) {
        this.a = nightMode;
        this.b = versionKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        b.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(a).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && a == ((a_2) o).a && b.equals(((a_2) o).b);
    }

    @Override
    public int hashCode() {
        return 31 * b.hashCode() + a;
    }
}
