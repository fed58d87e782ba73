package app.playback;

/**
 * A track of the PlaybackQueue.
 */
public interface PlaybackListener {
}
