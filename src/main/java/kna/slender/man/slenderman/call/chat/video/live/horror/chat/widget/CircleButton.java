/*
 * Makes a CircleImageView clickable and focusable so that it can act as a button.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image button (accept, decline, recall on the call screens).
 */
public class CircleButton extends CircleImageView {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so these override any clickable or focusable values from the layout
        // attributes.
        setClickable(true);
        setFocusable(true);
    }
}
