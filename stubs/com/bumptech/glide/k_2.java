// Stand-in for Glide's request manager (inlined image loader).
package com.bumptech.glide;

import android.content.Context;

public final class k_2 {
    /** Options for animated (GIF) loads. */
    public static final z.g_2 m = new z.g_2();
    public final b_2 b;
    public final Context c;

    public k_2(b_2 glide, Context context) {
        this.b = glide;
        this.c = context;
    }
}
