/*
 * Keeps the call audio's MediaPlayer. release frees it and nulls the field, so a second call does
 * nothing and no released player stays referenced.
 */
package sound;

import android.media.MediaPlayer;

/**
 * Holds the MediaPlayer that plays the call's audio.
 */
public final class SoundPlayer {
    public MediaPlayer mediaPlayer;

    public final void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
