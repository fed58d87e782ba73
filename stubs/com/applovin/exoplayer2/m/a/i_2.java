// Stand-in for the bundled player's spherical surface view: a(view) releases its surface (posted as j_2 0).
package com.applovin.exoplayer2.m.a;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Nullable;

public final class i_2 {
    @Nullable
    public Surface a;
    @Nullable
    public SurfaceTexture b;

    public static void a(i_2 view) {
        if (view.a != null) {
            view.a.release();
        }
        if (view.b != null) {
            view.b.release();
        }
        view.a = null;
        view.b = null;
    }
}
