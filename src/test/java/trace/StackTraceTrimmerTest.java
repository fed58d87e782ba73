/*
 * Checks that HeadTailStackTrimmer cuts a long trace to 1024 frames, half from the head and half
 * from the tail, and returns a trace of 1024 frames or fewer as the same array.
 * ChainedStackTrimmer takes the first result from its trimmers that fits and falls back to
 * head-tail trimming when none fits. ExceptionInfo walks the cause chain and trims each trace the
 * same way.
 */
package trace;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class StackTraceTrimmerTest {
    static StackTraceElement[] frames(int n) {
        StackTraceElement[] s = new StackTraceElement[n];
        // Each frame's method name and line number carry its index, so kept frames can be matched
        // to their position.
        for (int i = 0; i < n; i++) s[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        return s;
    }

    @Test
    public void trimmersKeep1024FramesHeadAndTail() {
        StackTraceElement[] big = frames(2000), small = frames(1024);
        StackTraceElement[] cut = new HeadTailStackTrimmer().trim(big);
        assertEquals(1024, cut.length);
        assertSame(big[511], cut[511]);
        // With 2000 frames, the tail half starts at 2000 - 512 = 1488, which becomes cut[512].
        assertSame(big[1488], cut[512]);
        assertSame(big[1999], cut[1023]);
        // Exactly 1024 frames already fits, so the limit is inclusive and no copy is made.
        assertSame(small, new HeadTailStackTrimmer().trim(small));
        StackTraceElement[] fits = frames(10);
        // The identity result of 2000 frames does not fit and is skipped; the second trimmer's 10
        // frames are taken, and the third throws if reached, which proves the chain stops there.
        assertSame(fits, new ChainedStackTrimmer(s -> s, s -> fits, s -> { throw new AssertionError(); }).trim(big));
        StackTraceElement[] fallback = new ChainedStackTrimmer(s -> s).trim(big);
        assertEquals(1024, fallback.length);
        assertSame(big[1999], fallback[1023]);
    }

    @Test
    public void exceptionInfoFollowsCausesTrimmingEach() {
        IOException io = new IOException("disk");
        io.setStackTrace(frames(3000));
        ExceptionInfo info = new ExceptionInfo(new RuntimeException("top", io), new ChainedStackTrimmer());
        assertEquals("top", info.message);
        assertEquals("java.io.IOException", info.cause.className);
        assertEquals("disk", info.cause.message);
        // The cause's 3000 frames come back as 1024 even though the chain was given no trimmers.
        assertEquals(1024, info.cause.stackTrace.length);
        assertNull(info.cause.cause);
    }
}
