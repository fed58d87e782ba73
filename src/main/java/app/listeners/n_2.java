/*
 * Defines a listener interface with callbacks for sizes, counters, errors, names with timings,
 * formats and rendered output, plus a dispatcher, a_2, that re-posts each callback to a Handler's
 * thread. A caller invokes a public a_2 method, which returns at once after posting a Runnable: a
 * lambda, q_2, r_2 or a c0_2. When that Runnable runs on the handler's thread, a private a_2
 * method forwards the values to the listener. Handler.post queues in order, so callbacks from one
 * caller thread reach the listener in the order they were made.
 */
package app.listeners;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.d.c0_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.v_2;

public interface n_2 {

    /* Forwards listener callbacks to the thread of the given handler. */
    public static final class a_2 {
        /**
         * Set to null whenever the listener is null, and each public instance method checks it
         * before posting, so a dispatcher built without a listener drops the event.
         */
        @Nullable
        private final Handler a;
        @Nullable
        private final n_2 b;

        public a_2(@Nullable Handler handler, @Nullable n_2 listener) {
            this.a = listener != null ? com.applovin.exoplayer2.l.a_2.b(handler) : null;
            this.b = listener;
        }

        /**
         * Static entry points let posted Runnables reach the private forwarding methods: r_2 calls
         * a, and q_2 calls h, from their run methods.
         */
        public static void a(a_2 dispatcher, Exception error) {
            dispatcher.b(error);
        }

        public static void d(a_2 dispatcher, com.applovin.exoplayer2.c.e counters) {
            dispatcher.c(counters);
        }

        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e counters) {
            dispatcher.d(counters);
        }

        public static void h(a_2 dispatcher, o_2 size) {
            dispatcher.b(size);
        }

        /**
         * Runs on the handler's thread, and renderTimeMs is the clock value read when the public
         * a(Object) was called, not the time of delivery.
         */
        private void a(Object output, long renderTimeMs) {
            ai.a(this.b).a(output, renderTimeMs);
        }

        private void b(int count, long elapsedMs) {
            ai.a(this.b).a(count, elapsedMs);
        }

        private void b(long offsetUs, int count) {
            ai.a(this.b).a(offsetUs, count);
        }

        private void b(o_2 size) {
            ai.a(this.b).a(size);
        }

        /**
         * Delivers the format through both callbacks, the deprecated single-argument one first,
         * then the one that also takes info.
         */
        private void b(v_2 format, com.applovin.exoplayer2.c.h_2 info) {
            ai.a(this.b).a_(format);
            ai.a(this.b).a(format, info);
        }

        private void b(Exception error) {
            ai.a(this.b).a(error);
        }

        private void b(String name) {
            ai.a(this.b).a(name);
        }

        private void b(String name, long initializedAtMs, long durationMs) {
            ai.a(this.b).a(name, initializedAtMs, durationMs);
        }

        /**
         * counters.a() is called here on the handler's thread before the listener gets the object;
         * b(counters) makes the same call on the caller's thread before posting.
         */
        private void c(com.applovin.exoplayer2.c.e counters) {
            counters.a();
            ai.a(this.b).b(counters);
        }

        private void d(com.applovin.exoplayer2.c.e counters) {
            ai.a(this.b).a(counters);
        }

        /**
         * Returns at once; the listener sees the values later on the handler's thread, and nothing
         * is queued when there is no handler.
         */
        public void a(int count, long elapsedMs) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(count, elapsedMs));
            }
        }

        public void a(long offsetUs, int count) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(offsetUs, count));
            }
        }

        /**
         * Unlike b(counters), this does not call counters.a() before posting.
         */
        public void a(com.applovin.exoplayer2.c.e counters) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new c0_2(this, counters, 1));
            }
        }

        public void a(o_2 size) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new q_2(this, size, 0));
            }
        }

        public void a(v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 info) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(format, info));
            }
        }

        public void a(Exception error) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new r_2(this, error, 0));
            }
        }

        /**
         * The clock is read before posting, so queue delay doesn't shift the reported time: a call
         * at 5000 ms elapsed whose Runnable runs at 5040 ms still reports 5000.
         */
        public void a(Object output) {
            if (this.a != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.a.post(() -> a(output, elapsedRealtime));
            }
        }

        public void a(String name) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(name));
            }
        }

        public void a(String name, long initializedAtMs, long durationMs) {
            Handler handler = this.a;
            if (handler != null) {
                handler.post(() -> b(name, initializedAtMs, durationMs));
            }
        }

        /**
         * counters.a() runs on the calling thread even when there is no handler, while the other
         * public methods do nothing in that case.
         */
        public void b(com.applovin.exoplayer2.c.e counters) {
            counters.a();
            Handler handler = this.a;
            if (handler != null) {
                handler.post(new com.applovin.exoplayer2.b.c0_2(this, counters, 2));
            }
        }
    }

    void a(int count, long elapsedMs);

    void a(long offsetUs, int count);

    void a(com.applovin.exoplayer2.c.e counters);

    void a(o_2 size);

    void a(v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 info);

    void a(Exception error);

    void a(Object output, long renderTimeMs);

    void a(String name);

    void a(String name, long initializedAtMs, long durationMs);

    @Deprecated
    void a_(v_2 format);

    void b(com.applovin.exoplayer2.c.e counters);
}
