/*
 * Six constants, each bound to one animator class; their declaration order fixes their ordinal
 * values.
 */
package animation.base;

import animation.PulseAnimation;
import animation.RubberBandAnimation;
import animation.ShakeAnimation;
import animation.SwingAnimation;
import animation.TiltAnimation;
import animation.WobbleAnimation;

// The animations ViewAnimator can play; clazz is the animator it creates for each
public enum AnimationType {
    Pulse(PulseAnimation.class),
    RubberBand(RubberBandAnimation.class),
    Shake(ShakeAnimation.class),
    Swing(SwingAnimation.class),
    Tilt(TiltAnimation.class),
    Wobble(WobbleAnimation.class);

    /**
     * Stored as a raw Class, so nothing here checks that it names an animator.
     */
    public final Class clazz;

    AnimationType(Class clazz) {
        this.clazz = clazz;
    }
}
