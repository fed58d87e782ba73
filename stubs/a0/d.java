// Stand-in for Glide's drawable image view target (inlined image loader).
package a0;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class d extends e {
    public d(ImageView view) {
        super(view);
    }

    @Override
    protected void b(Object resource) {
        a.setImageDrawable((Drawable) resource);
    }
}
