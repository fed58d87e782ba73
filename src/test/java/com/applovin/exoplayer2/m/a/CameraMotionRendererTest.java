/*
 * Drives b_2 with a hand-fed queue of little-endian samples and a callback that logs every reset
 * and value it receives. The test expects 4 only for the camera-motion format. It also expects
 * each sample's three floats to be reported with its time less the stream offset, and a reset on
 * enable, on resetPosition and on disable.
 */
package com.applovin.exoplayer2.m.a;

import static org.junit.Assert.assertEquals;

import com.applovin.exoplayer2.v_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;

import org.junit.Test;

public class CameraMotionRendererTest {
    /**
     * Builds one sample: a leading int 7, then consecutive floats from x until the buffer is full.
     * Size 16 gives three floats and size 12 only two.
     */
    static Object[] sample(long time, int size, float x) {
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).putInt(7);
        while (b.remaining() >= 4) b.putFloat(x++);
        return new Object[]{time, b.array()};
    }

    @Test
    public void reportsMotionSamplesLessOffsetAndResets() throws Exception {
        ArrayDeque<Object[]> q = new ArrayDeque<>(Arrays.asList(sample(5000000, 16, 1), sample(5050000, 12, 9), sample(5200000, 16, 4)));
        List<String> out = new ArrayList<>();
        b_2 r = new b_2();
        r.a(8, new a_2() {
            public void a() { out.add("reset"); }
            public void a(long t, float[] v) { out.add(t + Arrays.toString(v)); }
        });
        v_2 motion = new v_2("application/x-camera-motion");
        assertEquals(4, r.a(motion));
        assertEquals(0, r.a(new v_2("video/avc")));
        r.enable(new v_2[]{motion}, (holder, buf, flags) -> {
            Object[] s = q.poll();
            // The read callback copies the next queued sample into the buffer and sets its time;
            // an empty queue returns -3 instead of -4.
            if (s == null) return -3;
            byte[] data = (byte[]) s[1];
            buf.f(data.length);
            buf.b.put(data);
            buf.d = (long) s[0];
            return -4;
        }, 5000000, 1000000);
        r.a(5000000, 0);
        q.add(sample(60000, 16, 7));
        r.a(0, 0);
        r.resetPosition(0);
        r.a(0, 0);
        r.disable();
        // With offset 1000000, time 5000000 becomes 4000000 and 5200000 becomes 4200000, while the
        // 12-byte sample never appears. The sample at 60000, added after the first read, yields
        // -940000.
        assertEquals(Arrays.asList("reset", "4000000[1.0, 2.0, 3.0]", "4200000[4.0, 5.0, 6.0]", "reset", "-940000[7.0, 8.0, 9.0]", "reset"), out);
    }
}
