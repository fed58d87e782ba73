// Stand-in for Firebase's Deferred: a provider that becomes available later.
package deferred;

public interface DeferredValue<T> {
    interface ReadyHandler<T> {
        void handle(ValueProvider<T> provider);
    }

    void whenAvailable(ReadyHandler<T> handler);
}
