/*
 * Runnable that, for action code 4, casts its target to CallView and calls refreshOnUiThread; any
 * other code does nothing. With code 4 the target must be a CallView, or run throws
 * ClassCastException.
 */
package actions;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;

/**
 * Action 4: the call's audio has finished, so CallView goes to its call-ended state.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int action;

    public DelayedAction(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 4) {
            ((CallView) target).refreshOnUiThread();
        }
    }
}
