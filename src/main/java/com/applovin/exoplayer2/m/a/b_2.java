/*
 * Renderer that accepts only the "application/x-camera-motion" format and reads samples up to
 * 100000 past the playback position. It decodes three floats from each 16-byte sample and passes
 * them to a listener with a timestamp relative to the stream offset. The listener is installed by
 * message type 8. A position change and the r() callback both call a() on the listener when one is
 * set.
 */
package com.applovin.exoplayer2.m.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.e_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.l.y_2;
import com.applovin.exoplayer2.n0_2;
import com.applovin.exoplayer2.p_2;
import com.applovin.exoplayer2.v_2;

import java.nio.ByteBuffer;

public final class b_2 extends e_2 {
    /**
     * Stream offset from the latest a(formats, start, offset) call, subtracted from sample times
     * before they reach the listener.
     */
    private long c;
    @Nullable
    private a_2 d;
    private final com.applovin.exoplayer2.c.g_2 a = new com.applovin.exoplayer2.c.g_2(1);
    private final y_2 b = new y_2();
    /**
     * Time of the latest sample read; reset to Long.MIN_VALUE on a position change so the loop
     * reads again from there.
     */
    private long e;

    public b_2() {
        super(6);
    }

    private void B() {
        a_2 listener = this.d;
        if (listener != null) {
            listener.a();
        }
    }

    /* Reads three floats that follow a 4-byte header in a 16-byte sample. */
    @Nullable
    private float[] a(ByteBuffer byteBuffer) {
        // 4 header bytes plus three 4-byte floats make 16; any other size yields null, and the
        // sample is skipped.
        if (byteBuffer.remaining() != 16) {
            return null;
        }
        this.b.a(byteBuffer.array(), byteBuffer.limit());
        this.b.d(byteBuffer.arrayOffset() + 4);
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            values[i] = Float.intBitsToFloat(this.b.r());
        }
        return values;
    }

    @Override
    public void a(int messageType, @Nullable Object message) throws p_2 {
        if (messageType == 8) {
            this.d = (a_2) message;
        } else {
            super.a(messageType, message);
        }
    }

    @Override
    public void r() {
        B();
    }

    @Override
    public void a(long positionUs, boolean joining) {
        this.e = Long.MIN_VALUE;
        B();
    }

    @Override
    public int a(v_2 format) {
        // Only that MIME type gets a nonzero support value.
        return n0_2.b("application/x-camera-motion".equals(format.l) ? 4 : 0);
    }

    @Override
    public void a(long positionUs, long elapsedUs) {
        // Reads ahead until a sample at least 100000 past positionUs is seen: at position 2000000
        // it stops once e reaches 2100000, or earlier when a read does not give -4 with a.c()
        // false.
        while (!g() && this.e < 100000 + positionUs) {
            this.a.a();
            if (a(t(), this.a, 0) == -4 && !this.a.c()) {
                com.applovin.exoplayer2.c.g_2 buffer = this.a;
                this.e = buffer.d;
                // The time advances even with no listener set, so samples are consumed but not
                // delivered.
                if (this.d != null && !buffer.b()) {
                    this.a.h();
                    float[] values = a(ai.a(this.a.b));
                    if (values != null) {
                        // Example: a sample time of 1500000 with offset 1000000 is reported as
                        // 500000.
                        ai.a(this.d).a(this.e - this.c, values);
                    }
                }
            } else {
                return;
            }
        }
    }

    @Override
    public String y() {
        return "CameraMotionRenderer";
    }

    @Override
    public void a(v_2[] formats, long startPositionUs, long offsetUs) {
        this.c = offsetUs;
    }

    @Override
    public boolean z() {
        return true;
    }

    @Override
    public boolean A() {
        return g();
    }
}
