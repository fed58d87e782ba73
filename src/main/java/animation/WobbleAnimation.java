/*
 * Wobbles the target by rotating it through shrinking angles, 10 to -10, then 6, 3, and back to 0.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.base.BaseViewAnimator;

public final class WobbleAnimation extends BaseViewAnimator{
    @Override
    public final void animate(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "rotation", 0 , 10, -10,6, -6, 3, -3, 0)
        );
    }
}
