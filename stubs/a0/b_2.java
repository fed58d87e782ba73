// Stand-in for Glide's bitmap image view target (inlined image loader).
package a0;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class b_2 extends e {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    protected void b(Object resource) {
        a.setImageBitmap((Bitmap) resource);
    }
}
