/*
 * Adds nothing to AppCompatButton; its only constructor is the one layout inflation calls with the
 * XML attributes.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class Button extends AppCompatButton {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
