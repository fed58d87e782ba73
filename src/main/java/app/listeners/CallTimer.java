/*
 * Repeating call-duration display: each run shows elapsedSeconds as minutes and seconds, adds one
 * second, and reposts itself on the CallView handler.
 */
package app.listeners;

import java.util.Locale;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;

public final class CallTimer implements Runnable {
    public final CallView callView;
    public long elapsedSeconds;

    public CallTimer(CallView callView) {
        this.callView = callView;
        this.elapsedSeconds = 0;
    }

    @Override
    public final void run() {
        // The text is formatted before the increment, so the first run shows 00:00. Hours are
        // dropped, so 3725 seconds shows 02:05.
        String timeFormatted = String.format(Locale.US,
                "%02d:%02d",
                (this.elapsedSeconds % 3600) / 60,
                this.elapsedSeconds % 60);
        this.elapsedSeconds += 1;
        callView.callingMessage.setText(timeFormatted);
        callView.handler.postDelayed(this, 1000);
    }
}
