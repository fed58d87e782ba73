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
            case MotionEvent.ACTION_DOWN:
                v.getBackground().setColorFilter(Color.rgb(203, 255, 120), PorterDuff.Mode.SRC_ATOP);
                break;
            // A cancelled touch clears the tint as well as a lifted one.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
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
