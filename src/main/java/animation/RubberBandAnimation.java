/*
 * Builds a rubber-band effect by playing scaleX and scaleY keyframes together on the animator set
 * from BaseViewAnimator, with the two axes always moving opposite each other.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.base.BaseViewAnimator;

public final class RubberBandAnimation extends BaseViewAnimator {

    @Override
    public final void animate(View target) {
        // Stretches wide and flat, then tall and thin, settling back to the original size.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.25f, 0.75f, 1.15f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.75f, 1.25f, 0.85f, 1)
        );
    }
}
