/*
 * Exercises several small runnables and helpers under Robolectric, and each test builds its inputs
 * directly and checks the recorded side effects. n_2.a_2 is driven through a Handler on a
 * HandlerThread. o_2 is restored from a Bundle. Tasks complete a PendingProvider or a
 * DelegatingFuture, a PriorityThreadFactory thread is started, and an event is passed to its
 * handler.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.os.Process;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.v_2;

import java.lang.reflect.Proxy;
import java.util.*;

import deferred.ValueProvider;
import events.Event;
import events.EventHandler;
import executors.DelegatingFuture;
import executors.PriorityThreadFactory;
import providers.PendingProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerRunnablesTest {
    @Test
    public void videoEventsReachTheListenerOnTheHandlerThreadOnlyWhenOneIsSet() {
        HandlerThread t = new HandlerThread("video");
        t.start();
        List<String> log = new ArrayList<>();
        // A dynamic proxy implements n_2 and records each call's method name and arguments. It
        // prefixes a marker when the call runs off thread t, so the asserted log proves both order
        // and thread.
        n_2 l = (n_2) Proxy.newProxyInstance(n_2.class.getClassLoader(), new Class[]{n_2.class}, (p, m, a) -> {
            log.add((Thread.currentThread() == t ? "" : "wrong thread ") + m.getName() + Arrays.asList(a));
            return null;
        });
        n_2.a_2 d = new n_2.a_2(new Handler(t.getLooper()), l);
        v_2 fmt = new v_2("video/avc");
        e c = new e();
        o_2 size = new o_2(640, 480);
        Exception err = new Exception("codec");
        d.a("dec", 1L, 2L); d.a(fmt, null); d.a(3, 40L); d.a(100L, 2); d.a(size); d.a(c); d.b(c); d.a(err); d.a("dec"); d.a((Object) "surface");
        // Idling the HandlerThread's looper runs whatever the calls queued, so the log is complete
        // before the assertions read it.
        shadowOf(t.getLooper()).idle();
        // Ten calls yield eleven entries, because a(fmt, null) is expected to log a_(fmt) before
        // a(fmt, null). The surface entry carries a further argument, so it is checked by prefix
        // only.
        assertEquals(Arrays.asList("a[dec, 1, 2]", "a_[" + fmt + "]", "a[" + fmt + ", null]", "a[3, 40]", "a[100, 2]", "a[" + size + "]",
                "a[" + c + "]", "b[" + c + "]", "a[" + err + "]", "a[dec]"), log.subList(0, 10));
        assertTrue(log.get(10).startsWith("a[surface, "));
        t.quit();

        // With a null listener the same calls are expected to queue nothing on the main looper.
        // With a null handler as well, a(err) must not throw.
        n_2.a_2 none = new n_2.a_2(new Handler(Looper.getMainLooper()), null);
        none.a("dec"); none.a(size); none.a(c); none.b(c); none.a(err); none.a((Object) "surface");
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        new n_2.a_2(null, null).a(err);
    }

    @Test
    public void videoSizeRestoresFromBundleWithDefaults() {
        Bundle b = new Bundle();
        // An empty Bundle yields o_2.a. Keys "0" to "2" give the first three values, and a missing
        // "3" is expected to default to 1f.
        assertEquals(o_2.a, o_2.f.fromBundle(b));
        b.putInt("0", 640); b.putInt("1", 480); b.putInt("2", 90);
        o_2 s = o_2.f.fromBundle(b);
        assertEquals(new o_2(640, 480, 90, 1f), s);
        // equals and hashCode are expected to cover every value: changing the last one breaks
        // equality, and swapping the first two changes the hash.
        assertEquals(new o_2(640, 480, 90, 1f).hashCode(), s.hashCode());
        assertNotEquals(new o_2(640, 480, 90, 2f), s);
        assertNotEquals(new o_2(480, 640, 90, 1f).hashCode(), s.hashCode());
        b.putFloat("3", 1.5f);
        assertEquals(1.5f, o_2.f.fromBundle(b).e, 0f);
    }

    @Test
    public void providerTaskAndFutureActions() throws Exception {
        PendingProvider<String> p = new PendingProvider<>();
        List<Object> got = new ArrayList<>();
        p.whenAvailable(v -> got.add(v.get()));
        ValueProvider<String> v = () -> "x";
        // Running q_2 is expected to publish "x" to the waiting callback and to get(). A second
        // run on the same provider throws IllegalStateException, so the provider is set only once.
        new q_2(p, v, 1).run();
        assertEquals(Arrays.asList("x"), got);
        assertEquals("x", p.get());
        assertThrows(IllegalStateException.class, () -> new q_2(p, v, 1).run());

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        Object[] seen = new Object[2];
        // Priority and StrictMode policy are per-thread, so they are captured inside the new
        // thread and compared after join. The expected values are 10 and the given policy.
        Thread th = new PriorityThreadFactory("bg", 10, policy).newThread(() -> {
            seen[0] = Process.getThreadPriority(Process.myTid());
            seen[1] = StrictMode.getThreadPolicy().toString();
        });
        th.start();
        th.join();
        assertArrayEquals(new Object[]{10, policy.toString()}, seen);

        DelegatingFuture<Object> ok = new DelegatingFuture<>(), bad = new DelegatingFuture<>();
        // With a TaskCompleter, the future completes with null when the runnable returns and
        // exceptionally when it throws. The throw does not escape run().
        new q_2((Runnable) () -> got.add("ran"), new DelegatingFuture.TaskCompleter(ok), 3).run();
        new q_2((Runnable) () -> { throw new IllegalStateException(); }, new DelegatingFuture.TaskCompleter(bad), 3).run();
        assertNull(ok.get());
        assertTrue(got.contains("ran") && bad.isCompletedExceptionally());
    }

    @Test
    public void eventGoesToItsHandler() {
        List<Event> got = new ArrayList<>();
        EventHandler h = got::add;
        Event<String> ev = new Event<>(String.class, "p");
        // The entry's key is the handler expected to receive the event; its value is left null
        // here.
        new r_2(new AbstractMap.SimpleEntry<>(h, null), ev, 1).run();
        assertEquals(Arrays.asList(ev), got);
    }
}
