// Stand-in for Glide's entry point (inlined image loader): one instance, hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    public final a_2 g = new a_2();

    /** Request manager retriever. */
    public final class a_2 {
        /**
         * Returns a new manager on each call, where Glide's retriever reuses one per lifecycle.
         */
        public final k_2 c(Context context) {
            return new k_2(b_2.this, context);
        }
    }

    public static synchronized b_2 b(Context context) {
        if (instance == null) instance = new b_2();
        return instance;
    }
}
