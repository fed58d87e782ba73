// Stand-in for Firebase's Provider: gives a value, possibly created on demand.
package deferred;

public interface ValueProvider<T> {
    T get();
}
