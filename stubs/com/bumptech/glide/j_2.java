// Stand-in for Glide's request builder (inlined image loader): loads a drawable resource into a target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class j_2<T> extends z.a_2 {
    public final Context B;
    public final Class<T> D;
    private Object model;

    public j_2(b_2 glide, k_2 requestManager, Class<T> transcodeClass, Context context) {
        this.B = context;
        this.D = transcodeClass;
    }

    public final j_2<T> a(z.a_2 options) {
        this.b |= options.b;
        if (options.l != null) this.l = options.l;
        if (options.r != null) { this.r = options.r; this.s = options.s; }
        return this;
    }

    public final j_2<T> v(Integer resourceId) {
        this.model = resourceId;
        return this;
    }

    @Override
    public final j_2<T> clone() {
        return (j_2<T>) super.clone();
    }

    /** Puts the loaded resource into the target (as a Bitmap when that is the transcode class). */
    public final void u(a0.e target, z.a_2 options) {
        // Draws on the calling thread and ignores options; Glide loads asynchronously, applies
        // options and accepts models other than resource ids.
        Drawable drawable = ContextCompat.getDrawable(B, (Integer) model);
        if (Bitmap.class.equals(D)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            target.c(bitmap);
        } else {
            target.c(drawable);
        }
    }
}
