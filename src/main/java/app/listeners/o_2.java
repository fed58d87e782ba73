/*
 * Immutable size value holding width, height, a rotation from 0 to 359 and a positive ratio,
 * rebuilt from a Bundle keyed by field index. The two-argument constructor and the Bundle reader
 * fill absent values with rotation 0 and ratio 1.0.
 */
package app.listeners;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a0_2;

public final class o_2 implements com.applovin.exoplayer2.g_2 {
    /**
     * Shared 0 by 0 instance with rotation 0 and ratio 1.0.
     */
    public static final o_2 a = new o_2(0, 0);
    public static final com.applovin.exoplayer2.g_2.a_2<o_2> f = a0_2.h;
    @IntRange(from = 0)
    public final int b;
    @IntRange(from = 0)
    public final int c;
    @IntRange(from = 0, to = 359)
    public final int d;
    @FloatRange(from = 0.0d, fromInclusive = false)
    public final float e;

    public o_2(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        this(width, height, 0, 1.0f);
    }

    /**
     * Each key missing from the bundle falls back to its default: 0 for the three ints, 1.0f for
     * the ratio.
     */
    private static o_2 a(Bundle bundle) {
        return new o_2(bundle.getInt(a(0), 0), bundle.getInt(a(1), 0), bundle.getInt(a(2), 0), bundle.getFloat(a(3), 1.0f));
    }

    public static o_2 b(Bundle bundle) {
        return a(bundle);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof o_2)) {
            return false;
        }
        o_2 other = (o_2) obj;
        return this.b == other.b && this.c == other.c && this.d == other.d && this.e == other.e;
    }

    @Override
    public int hashCode() {
        // Example: 1920x1080, rotation 0, ratio 1.0f (raw bits 1065353216) gives
        // ((2137*31+1080)*31+0)*31+1065353216 = 1130054463.
        return ((((((217 + this.b) * 31) + this.c) * 31) + this.d) * 31) + Float.floatToRawIntBits(this.e);
    }

    /**
     * Stores the arguments unchecked, because the range annotations are only lint hints and are
     * not enforced at runtime.
     */
    public o_2(@IntRange(from = 0) int width, @IntRange(from = 0) int height, @IntRange(from = 0, to = 359) int rotation, @FloatRange(from = 0.0d, fromInclusive = false) float ratio) {
        this.b = width;
        this.c = height;
        this.d = rotation;
        this.e = ratio;
    }

    /* Bundle keys are field indexes in base 36. */
    private static String a(int field) {
        return Integer.toString(field, 36);
    }
}
