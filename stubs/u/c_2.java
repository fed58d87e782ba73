// Stand-in for Glide's GIF drawable type (inlined image loader): the transcode class of animated loads.
package u;

import android.graphics.drawable.Drawable;

public abstract class c_2 extends Drawable {
}
