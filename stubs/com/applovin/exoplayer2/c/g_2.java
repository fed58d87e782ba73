// Stand-in for the bundled player's decoder input buffer: flags a (4 end of stream, MIN_VALUE decode only), data b, time d.
package com.applovin.exoplayer2.c;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public final class g_2 {
    public int a;
    @Nullable
    public ByteBuffer b;
    public long d;

    /**
     * The replacement mode is ignored and f always grows b; ExoPlayer throws instead when
     * replacement is disabled.
     */
    public g_2(int bufferReplacementMode) {
    }

    public void a() {
        this.a = 0;
        if (this.b != null) {
            this.b.clear();
        }
    }

    public boolean b() {
        return (this.a & Integer.MIN_VALUE) != 0;
    }

    public boolean c() {
        return (this.a & 4) != 0;
    }

    /* Makes room for length more bytes to be written into b. */
    public void f(int length) {
        if (this.b == null) {
            this.b = ByteBuffer.allocate(length);
        } else if (this.b.remaining() < length) {
            ByteBuffer bigger = ByteBuffer.allocate(this.b.position() + length);
            this.b.flip();
            bigger.put(this.b);
            this.b = bigger;
        }
    }

    public void h() {
        if (this.b != null) {
            this.b.flip();
        }
    }
}
