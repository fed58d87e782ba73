// Stand-in for the AIML engine's history (outside code): the latest items first, a fixed number kept.
package m4;

import java.util.ArrayList;

public final class h_2<T> {
    public final String a;
    public final ArrayList<T> b = new ArrayList<>();

    public h_2(String name) {
        this.a = name;
    }

    public final void a(T item) {
        b.add(0, item);
        if (b.size() > 32) b.remove(32);
    }
}
