/*
 * Click listener whose action 0 opens WallActivity from GameView through
 * ActionClickListener.startActivitySafely. Any other id does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

/**
 * Dispatches on actionId; the target is the screen the view belongs to.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public WallpaperClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The switch has no default, so any id other than 0 passes through with no effect.
        switch (actionId) {
            case 0:
                GameView gameView = (GameView) target;
                // For id 0 the target must be a GameView, or the cast throws before anything
                // starts.
                ActionClickListener.startActivitySafely(gameView, new Intent(gameView, WallActivity.class));
                break;
        }
    }
}
