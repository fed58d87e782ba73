// Stand-in for the bundled player's Util: a(value) casts a value known not to be null.
package com.applovin.exoplayer2.l;

import androidx.annotation.Nullable;

public final class ai {
    public static <T> T a(@Nullable T value) {
        return value;
    }
}
