// Stand-in for Firebase's empty provider: the value of a provider not yet given.
package providers;

import deferred.ValueProvider;

public final class EmptyProvider implements ValueProvider<Object> {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    @Override
    public Object get() {
        return null;
    }
}
