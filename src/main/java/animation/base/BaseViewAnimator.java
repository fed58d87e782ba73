/*
 * Base for view animations: a subclass builds its child animators for a target into the shared
 * animatorSet, and ViewAnimator then sets duration and repeats on that set and starts it.
 */
package animation.base;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

public abstract class BaseViewAnimator {
    
    public static final long DURATION  = 1000;
    public static final int  REPEAT    = 0;
    public static final int  RESTART   = ValueAnimator.RESTART;
    
    public long         duration;
    public int          repeatTimes;
    public int          repeatMode;
    public AnimatorSet   animatorSet;
    
    
    public BaseViewAnimator() {
        duration = DURATION;
        repeatTimes = REPEAT;
        repeatMode = RESTART;
        animatorSet = new AnimatorSet();
    }
    
    
    abstract public void animate(View target);
}
