// Stand-in for Firebase's optional provider: empty until q_2 action 1 provides the delegate once; handlers wait for it.
package providers;

import deferred.DeferredValue;
import deferred.ValueProvider;

public final class PendingProvider<T> implements ValueProvider<T>, DeferredValue<T> {
    public DeferredValue.ReadyHandler<T> handler = provider -> {
    };
    /**
     * Public field with no setter, unlike Firebase's OptionalProvider, whose set runs the waiting
     * handlers and rejects a second provider.
     */
    public volatile ValueProvider delegate = EmptyProvider.INSTANCE;

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) this.delegate.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void whenAvailable(DeferredValue.ReadyHandler<T> readyHandler) {
        ValueProvider ready = this.delegate;
        if (ready == EmptyProvider.INSTANCE) {
            synchronized (this) {
                ready = this.delegate;
                if (ready == EmptyProvider.INSTANCE) {
                    DeferredValue.ReadyHandler<T> before = this.handler;
                    this.handler = provider -> {
                        before.handle(provider);
                        readyHandler.handle(provider);
                    };
                    return;
                }
            }
        }
        readyHandler.handle((ValueProvider<T>) ready);
    }
}
