/*
 * Pairs a banner's view slot with its media player reference.
 */
package holders;

import android.media.MediaPlayer;
import android.view.ViewGroup;

/**
 * A banner's slot and the media resource it plays; destroy empties the slot and drops the resource.
 */
public final class BannerHolder {
    public ViewGroup container;
    public MediaPlayer resource;

    public void destroy() {
        resource = null;
        // The null check lets destroy run before a container is set, and calling it again does no
        // harm.
        if (container != null) {
            container.removeAllViews();
        }
    }
}
