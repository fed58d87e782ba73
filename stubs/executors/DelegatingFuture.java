// Stand-in for Firebase's delegating scheduled future: completed by the task it wraps (q_2 action 3).
package executors;

import java.util.concurrent.CompletableFuture;

public final class DelegatingFuture<V> extends CompletableFuture<V> {
    public interface Completer {
        void fail(Exception error);
    }

    public static final class TaskCompleter implements Completer {
        public final DelegatingFuture<Object> future;

        public TaskCompleter(DelegatingFuture<Object> future) {
            this.future = future;
        }

        @Override
        public void fail(Exception error) {
            this.future.completeExceptionally(error);
        }
    }

    public void set(V value) {
        complete(value);
    }
}
