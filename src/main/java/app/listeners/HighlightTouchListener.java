package app.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

// Tints the view's background while it is pressed
public final class HighlightTouchListener implements View.OnTouchListener {
    public static final HighlightTouchListener INSTANCE = new HighlightTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, which clears the tint as well.
            case 0:
                v.getBackground().setColorFilter(Color.rgb(203, 255, 120), PorterDuff.Mode.SRC_ATOP);
                break;
            case 1:
            case 3:
                v.getBackground().clearColorFilter();
                break;
            default:
                return false;
        }
        v.invalidate();
        // Returning false lets the view's own touch handling, and so its click listener, still
        // run.
        return false;
    }
}
