/*
 * Completion callback that ties a SoundPlayer to a follow-up action.
 */
package audio;

import android.media.MediaPlayer;

import sound.SoundPlayer;

/**
 * When the audio ends, frees its player and runs the caller's action.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer player;
    public final Runnable onComplete;

    public SoundCompletionListener(SoundPlayer player, Runnable onComplete) {
        this.player = player;
        this.onComplete = onComplete;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Release runs first, so onComplete can start new audio while the old player is no longer
        // held. A null onComplete throws only after the release.
        player.release();
        onComplete.run();
    }
}
