// Stand-in for Glide's app version signature cache (inlined image loader): package name to version key.
package c0;

import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
