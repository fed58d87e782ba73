/*
 * Holds a target object and an action number, and run switches on that number. Action 1 puts a
 * VideoView back into its incoming-call layout and starts the ringing. Every other number does
 * nothing.
 */
package com.applovin.exoplayer2.ui;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;

/* Runs one of several posted actions, selected by b. */
public final class o_2 implements Runnable {
    /**
     * Fixed at construction. Only 1 has a case; any other value returns without touching c.
     */
    public final int b;
    public final Object c;

    public o_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1: { // VideoView incoming state
                // For action 1, c must be a VideoView, or the cast throws ClassCastException.
                VideoView videoView = (VideoView) this.c;
                videoView.callLocked = false;
                // The call is unlocked and callState is set to 1 before any view changes. The
                // in-call controls and the video and small camera frames are hidden, and the
                // accept and decline buttons, the caller details, the blur and the full camera
                // frame are shown.
                videoView.callState = 1;
                videoView.hideView(videoView.endCallButton);
                videoView.hideView(videoView.cancelRecallButton);
                videoView.hideView(videoView.recallButton);
                videoView.hideView(videoView.videoPlayFrame);
                videoView.hideView(videoView.videoPlayView);
                videoView.hideView(videoView.camFrame);
                videoView.showView(videoView.acceptCallButton);
                videoView.showView(videoView.endIncomingButton);
                videoView.showView(videoView.characterImage);
                videoView.showView(videoView.characterName);
                videoView.showView(videoView.callMessage);
                videoView.showView(videoView.blurView);
                videoView.showView(videoView.fullCamFrame);
                videoView.callMessage.setText("Incoming video call");
                // Both camera frames are emptied first, so neither frame still holds an earlier
                // child when startCameraPreview runs.
                videoView.fullCamFrame.removeAllViews();
                videoView.camFrame.removeAllViews();
                videoView.startCameraPreview();
                videoView.startRinging();
                return;
            }
            default:
                return;
        }
    }
}
