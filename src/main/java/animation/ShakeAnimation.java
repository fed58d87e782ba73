/*
 * Shakes the target sideways with shrinking swings while tilting it back and forth, with both
 * animators running together.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.base.BaseViewAnimator;

public final class ShakeAnimation extends BaseViewAnimator {

    @Override
    public final void animate(View target) {

        // One unit is 1% of the width, so a 200 px view moves to -50 px, then 40, -30, 20, -10 and
        // back to 0.
        float distance = (float) (target.getWidth() / 100.0);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationX", 0 * distance, -25 * distance, 20 * distance, -15 * distance, 10 * distance, -5 * distance, 0 * distance, 0),
                ObjectAnimator.ofFloat(target, "rotation", 0, -5, 3, -3, 2, -1, 0)
        );
    }
}
