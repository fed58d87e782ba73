// Stand-in for the bundled player's base renderer: feeds samples from a Source and calls the renderer's hooks.
package com.applovin.exoplayer2;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.c.g_2;

public abstract class e_2 {
    /* The sample stream: fills the buffer and returns -4 (buffer read), -5 (format read) or -3 (nothing read). */
    public interface Source {
        int read(w_2 formatHolder, g_2 buffer, int flags);
    }

    private final w_2 formatHolder = new w_2();
    @Nullable
    private Source source;
    private boolean streamEnded;

    /**
     * trackType is dropped; ExoPlayer's BaseRenderer keeps it for getTrackType.
     */
    public e_2(int trackType) {
    }

    public final void enable(v_2[] formats, Source source, long positionUs, long offsetUs) {
        this.source = source;
        this.streamEnded = false;
        a(formats, positionUs, offsetUs);
        a(positionUs, false);
    }

    public final void resetPosition(long positionUs) {
        this.streamEnded = false;
        a(positionUs, false);
    }

    public final void disable() {
        this.source = null;
        r();
    }

    public void a(int messageType, @Nullable Object message) throws p_2 {
    }

    public void r() {
    }

    public void a(long positionUs, boolean joining) {
    }

    public void a(v_2[] formats, long startPositionUs, long offsetUs) {
    }

    public abstract int a(v_2 format);

    public abstract void a(long positionUs, long elapsedRealtimeUs);

    public abstract String y();

    public abstract boolean z();

    public abstract boolean A();

    protected final boolean g() {
        return this.streamEnded;
    }

    protected final w_2 t() {
        return this.formatHolder;
    }

    protected final int a(w_2 formatHolder, g_2 buffer, int flags) {
        if (this.source == null) {
            return -3;
        }
        // Unlike ExoPlayer's readSource, buffer times are not shifted by the stream offset.
        int result = this.source.read(formatHolder, buffer, flags);
        if (result == -4 && buffer.c()) {
            this.streamEnded = true;
        }
        return result;
    }
}
