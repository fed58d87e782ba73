// Stand-in for Firebase's custom thread factory: named threads that run their task under its priority and policy (q_2 action 2).
package executors;

import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import app.listeners.q_2;

public final class PriorityThreadFactory implements ThreadFactory {
    private static final ThreadFactory DEFAULT = Executors.defaultThreadFactory();
    private final AtomicLong count = new AtomicLong();
    private final String prefix;
    public final int priority;
    @Nullable
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(String prefix, int priority, @Nullable StrictMode.ThreadPolicy threadPolicy) {
        this.prefix = prefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT.newThread(new q_2(this, runnable, 2));
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", this.prefix, this.count.getAndIncrement()));
        return thread;
    }
}
