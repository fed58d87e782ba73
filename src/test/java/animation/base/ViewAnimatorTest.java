/*
 * Checks every AnimationType of ViewAnimator under Robolectric. Straight after start, the view
 * sits at full alpha with no rotation. After the 100 ms delay and the animation, it has visibly
 * moved, told its listener exactly once, and come to rest at scale 1 with no rotation. A View
 * subclass records the largest distance from rest reached through setScaleX, setRotation and
 * setRotationX.
 */
package animation.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimatorTest {
    @Test
    public void playsEachAnimationFromNeutralToRest() {
        float[] moved = {0};
        View v = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void setScaleX(float s) { super.setScaleX(s); moved[0] = Math.max(moved[0], Math.abs(s - 1)); }
            @Override
            public void setRotation(float r) { super.setRotation(r); moved[0] = Math.max(moved[0], Math.abs(r)); }
            @Override
            public void setRotationX(float r) { super.setRotationX(r); moved[0] = Math.max(moved[0], Math.abs(r)); }
        };
        for (AnimationType type : AnimationType.values()) {
            // Each pass starts away from rest, so the asserts after start show that start itself
            // resets alpha and rotation.
            v.setAlpha(0.2f); v.setScaleX(3f); v.setRotation(40f);
            ViewAnimator.AnimatorBuilder b = new ViewAnimator.AnimatorBuilder(type);
            int[] ended = {0};
            b.listeners.add(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) { ended[0]++; }
            });
            b.startDelay = 100L;
            b.start(v);
            // Cleared after start, so the reset to neutral, itself a jump of 2 in scale and 40 in
            // rotation, is not counted as movement.
            moved[0] = 0;
            assertEquals(1f, v.getAlpha(), 0f);
            assertEquals(0f, v.getRotation(), 0f);
            assertEquals(type.name(), 0, ended[0]);
            // Two seconds covers the 100 ms delay plus the animation, as the single end callback
            // asserted next shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(type.name(), moved[0] > 0.05f);
            assertEquals(type.name(), 1, ended[0]);
            assertEquals(1f, v.getScaleX(), 0f);
            // Rotation and rotationX are summed because a type may turn the view on either axis.
            assertEquals(0f, v.getRotation() + v.getRotationX(), 0f);
        }
    }
}
