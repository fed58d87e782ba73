// Stand-in for the bundled player's Assertions: b(value) checks a value is not null.
package com.applovin.exoplayer2.l;

import androidx.annotation.Nullable;

public final class a_2 {
    public static <T> T b(@Nullable T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
