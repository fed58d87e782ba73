/*
 * Tilts the target in 3D around a horizontal axis through the bottom centre of its padded content,
 * from 55 degrees through -30, 15 and -15 to rest at 0.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.base.BaseViewAnimator;

public final class TiltAnimation extends BaseViewAnimator {

    @Override
    public final void animate(View target) {

        int w = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
        float cx = (w / 2) + target.getPaddingLeft();
        // cy is the bottom of the content area, so rotationX swings the view toward and away from
        // the viewer about that edge rather than its middle.
        float cy = target.getHeight() - target.getPaddingBottom();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "pivotX", cx, cx, cx, cx, cx),
                ObjectAnimator.ofFloat(target, "pivotY", cy, cy, cy, cy, cy),
                ObjectAnimator.ofFloat(target, "rotationX", 55, -30, 15, -15, 0)
        );
    }
}
