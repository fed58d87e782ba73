// Stand-in for Glide's thread checks (inlined image loader).
package d0;

import android.os.Looper;

public final class m_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalArgumentException("You must call this method on the main thread");
    }
}
