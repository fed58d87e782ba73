// Stand-in for Glide's image view target (inlined image loader): puts a loaded resource into its view.
package a0;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

public abstract class e {
    public final ImageView a;

    public e(ImageView view) {
        this.a = view;
    }

    protected abstract void b(Object resource);

    public final void c(Object resource) {
        b(resource);
        if (resource instanceof Animatable) ((Animatable) resource).start();
    }
}
