/*
 * Contract for reporting playback progress and for adding, finding and removing listeners by
 * integer id.
 */
package app.playback;

public interface PlaybackQueue {
    void updateProgress(int progress, long position, long length);

    void addListener(PlaybackListener listener);

    PlaybackListener getTrack(int trackId);

    void remove(int trackId);
}
