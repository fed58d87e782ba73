/*
 * Runnable whose action code 1 moves a CallView to its ended state. It sets callState to 3,
 * unblocks back, stops the call timer and any playing ringtone, swaps the buttons and label, then
 * asks the AdManager for an ad. Other codes do nothing.
 */
package androidx.core.widget;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;

/** Merged-lambda runnable (R8): runs the app action chosen by {@code action} on {@code target}. */
public final class b_2 implements Runnable {
    public final int action;
    public final Object target;

    public b_2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: { // CallView: call-ended state
                CallView callView = (CallView) this.target;
                callView.callState = 3;
                callView.backBlocked = false;
                // Removing the posted callTimer stops further timer ticks once the call is over.
                callView.handler.removeCallbacks(callView.callTimer);
                // Each null check covers a player that may not exist yet, and stop is skipped when
                // nothing is playing.
                if (callView.ringtonePlayer != null && callView.ringtonePlayer.mediaPlayer != null && callView.ringtonePlayer.mediaPlayer.isPlaying()) {
                    callView.ringtonePlayer.mediaPlayer.stop();
                }
                // Only cancel and recall stay visible afterwards.
                callView.hideView(callView.acceptButton);
                callView.hideView(callView.endIncomingButton);
                callView.hideView(callView.endCallButton);
                callView.showView(callView.cancelButton);
                callView.showView(callView.recallButton);
                callView.callingMessage.setText("Call ended");
                // The ad request comes last, after the screen already shows the ended state.
                callView.adManager.showAd();
                break;
            }
            default:
                break;
        }
    }
}
