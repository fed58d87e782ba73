/*
 * Grows the target view to 110% size and back, playing the X and Y scale animators together so it
 * stays in proportion.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.base.BaseViewAnimator;

public final class PulseAnimation extends BaseViewAnimator {

    @Override
    public final void animate(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1)
        );
    }
}
