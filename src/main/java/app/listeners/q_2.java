/*
 * Runnable that carries two objects and an action code, and in run casts the objects to the types
 * that code expects. The code selects one job: a size update through the n_2 dispatcher, a
 * one-time provider hand-off, a thread setup before running work, or a task whose outcome
 * completes a future. Objects that don't match the code's types fail with ClassCastException when
 * run.
 */
package app.listeners;

import android.os.StrictMode;

import deferred.DeferredValue;
import deferred.ValueProvider;

import executors.DelegatingFuture;
import executors.PriorityThreadFactory;

import providers.EmptyProvider;
import providers.PendingProvider;

/* Runs one of several posted actions, selected by b. */
public final class q_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * Argument order differs from field order: first goes to c, second to d, and the action code
     * to b.
     */
    public q_2(Object first, Object second, int action) {
        this.b = action;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                // Delivers the size through the dispatcher's static helper, reaching the listener
                // on whichever thread runs this.
                n_2.a_2.h((n_2.a_2) this.c, (o_2) this.d);
                return;
            case 1:
                PendingProvider pendingProvider = (PendingProvider) this.c;
                ValueProvider valueProvider = (ValueProvider) this.d;
                DeferredValue.ReadyHandler readyHandler = null;
                // Only the first hand-off is accepted: once delegate has been replaced, a later
                // run sees it differ from EmptyProvider and throws.
                if (pendingProvider.delegate == EmptyProvider.INSTANCE) {
                    // The handler is taken and cleared together with the delegate swap under the
                    // provider's lock, then called after the lock is released.
                    synchronized (pendingProvider) {
                        readyHandler = pendingProvider.handler;
                        pendingProvider.handler = null;
                        pendingProvider.delegate = valueProvider;
                    }
                    readyHandler.handle(valueProvider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 2:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.c;
                Runnable runnable = (Runnable) this.d;
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped Runnable, so that work runs under them; a null policy leaves the
                // thread's policy unchanged.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            // Any code other than 0, 1 or 2 lands here.
            default:
                Runnable task = (Runnable) this.c;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer) this.d;
                try {
                    // A normal return completes the future with null; an Exception goes to fail
                    // instead, while Errors escape run.
                    task.run();
                    ((DelegatingFuture.TaskCompleter) completer).future.set(null);
                    return;
                } catch (Exception e) {
                    ((DelegatingFuture.TaskCompleter) completer).fail(e);
                    return;
                }
        }
    }
}
