/*
 * Rocks the target about the bottom centre of its padded content, swinging from 12 degrees to -12,
 * 3, -3 and settling at 0.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.base.BaseViewAnimator;

public final class SwingAnimation extends BaseViewAnimator{

    @Override
    public final void animate(View target) {
        int w = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
        // w / 2 is integer division, so an odd content width of 101 puts the pivot 50 px past the
        // left padding; the pivot keyframes are all equal, which holds it fixed while rotating.
        float cx = (w / 2) + target.getPaddingLeft();
        float cy = target.getHeight() - target.getPaddingBottom();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "rotation", 12, -12, 3, -3, 0),
                ObjectAnimator.ofFloat(target, "pivotX", cx, cx, cx, cx, cx),
                ObjectAnimator.ofFloat(target, "pivotY", cy, cy, cy, cy, cy)
        );
    }
}
