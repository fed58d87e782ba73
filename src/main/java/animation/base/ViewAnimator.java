/*
 * Builds and runs one animation on a view. create makes a builder that creates the animator class
 * held in the AnimationType by reflection. start resets the view's transform, lets the animator
 * fill its AnimatorSet, then applies pivot, duration, delay, listeners and repeat settings before
 * starting it. The builder's public fields are the options, so they must be set before start reads
 * them.
 */
package animation.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class ViewAnimator {
    public static AnimatorBuilder create(AnimationType animationType) {
        return new AnimatorBuilder(animationType);
    }
    
    public static final class AnimatorBuilder {
        public final BaseViewAnimator animator;
        public final ArrayList      listeners  = new ArrayList();
        public long                 duration   = BaseViewAnimator.DURATION;
        public long                 startDelay = 0;
        public int                  repeatMode = BaseViewAnimator.RESTART;
        public float                pivotX     = Float.MAX_VALUE;
        public float                pivotY     = Float.MAX_VALUE;
        public View pivotView;

        public AnimatorBuilder(AnimationType animationType) {
            try {
                // newInstance needs an accessible no-argument constructor on clazz. Any failure,
                // including a class that is not a BaseViewAnimator, is rethrown as an Error, so no
                // builder is created.
                animator = (BaseViewAnimator) animationType.clazz.newInstance();
            }
            catch (Exception e) {
                throw new Error("Can not init animatorClazz instance");
            }
        }

        /**
         * The reset to alpha 1, scale 1 and zero translation and rotation runs before animate, so
         * the animator starts from the neutral transform rather than whatever an earlier animation
         * left.
         */
        public AnimatedView start(View target) {
            pivotView = target;
            // Reset the view to its neutral state before animating
            ViewCompat.setAlpha(target, 1.0F);
            ViewCompat.setScaleX(target, 1.0F);
            ViewCompat.setScaleY(target, 1.0F);
            ViewCompat.setTranslationX(target, 0.0F);
            ViewCompat.setTranslationY(target, 0.0F);
            ViewCompat.setRotation(target, 0.0F);
            ViewCompat.setRotationY(target, 0.0F);
            ViewCompat.setRotationX(target, 0.0F);
            animator.animate(target);
            // Float.MAX_VALUE means no pivot was set: use the view's center
            if (pivotX == Float.MAX_VALUE) {
                // The measured size is used, so a view 200 wide gets pivot 100. A view not yet
                // measured reports 0 and gets pivot 0.
                ViewCompat.setPivotX(target, target.getMeasuredWidth() / 2.0F);
            } else {
                target.setPivotX(pivotX);
            }
            if (pivotY == Float.MAX_VALUE) {
                ViewCompat.setPivotY(target, target.getMeasuredHeight() / 2.0F);
            } else {
                target.setPivotY(pivotY);
            }
            animator.duration = duration;
            // The repeat count is always reset to 0 here, whatever the animator held, so the
            // children do not repeat.
            animator.repeatTimes = 0;
            animator.repeatMode = repeatMode;
            animator.animatorSet.setInterpolator(null);
            animator.animatorSet.setStartDelay(startDelay);
            if (listeners.size() > 0) {
                for (Animator.AnimatorListener listener : (ArrayList<Animator.AnimatorListener>) listeners) {
                    animator.animatorSet.addListener(listener);
                }
            }
            // Only ValueAnimator children get the repeat count and mode; any other kind of child
            // keeps its own settings.
            for (Animator child : animator.animatorSet.getChildAnimations()) {
                if (child instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) child;
                    valueAnimator.setRepeatCount(animator.repeatTimes);
                    valueAnimator.setRepeatMode(animator.repeatMode);
                }
            }
            // Setting the duration on the set applies it to every child animator, replacing the
            // durations the subclass gave them.
            animator.animatorSet.setDuration(animator.duration);
            animator.animatorSet.start();
            return new AnimatedView(pivotView);
        }
    }
    
    public static final class AnimatedView {
        public final View target;

        public AnimatedView(View target) {
            this.target = target;
        }

    }
}
