/*
 * Maps a nonzero state to state minus one, so 3 gives 2; a zero throws NullPointerException.
 */
package com.bumptech.glide;

/* R8 outline: the ordinal of a 1-based call state number (1 ringing, 2 in call, 3 ended). */
public final class f_2 {
    public static int b(int state) {
        if (state != 0) {
            return state - 1;
        }
        throw null;
    }
}
