// Stand-in for the AIML engine's graph (outside code): categories by pattern words, "_" and "*" match one or more words.
package m4;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.HashMap;

public final class g_2 {
    /** When set, each match adds its pattern to e.h (the match trace). */
    public static boolean d;
    public final ArrayList<String> a = new ArrayList<>();
    public final ArrayList<Element> b = new ArrayList<>();
    private final n c = new n();

    static final class n {
        final HashMap<String, n> k = new HashMap<>();
        Element t;
        String p;
    }

    public final void a(String pattern, Element template) {
        String p = pattern.toUpperCase().replaceAll("[^\\p{L}\\p{N}\\s*_]", "").trim().replaceAll("\\s+", " ");
        n x = c;
        for (String w : p.split(" ")) {
            n y = x.k.get(w);
            if (y == null) x.k.put(w, y = new n());
            x = y;
        }
        if (x.t == null) { a.add(p); b.add(template); }
        else b.set(a.indexOf(p), template);
        x.t = template;
        x.p = p;
    }

    /** The template for the words (stars filled in), or null when no pattern matches. */
    public final Element a(String input, ArrayList<String> stars) {
        String s = input.trim();
        n x = m(c, s.isEmpty() ? new String[0] : s.split("\\s+"), 0, stars);
        if (x == null) return null;
        if (d) e.h += x.p + "\n";
        return x.t;
    }

    /**
     * Only the input words are walked; AIML also matches each category's that and topic.
     */
    private static n m(n x, String[] w, int i, ArrayList<String> s) {
        if (i == w.length) return x.t != null ? x : null;
        for (int o = 0; o < 3; o++) {
            n y = x.k.get(o == 0 ? "_" : o == 1 ? w[i] : "*");
            if (y == null) continue;
            if (o == 1) {
                n r = m(y, w, i + 1, s);
                if (r != null) return r;
                continue;
            }
            for (int j = i + 1; j <= w.length; j++) {
                StringBuilder b = new StringBuilder();
                for (int q = i; q < j; q++) b.append(q > i ? " " : "").append(w[q]);
                s.add(b.toString());
                n r = m(y, w, j, s);
                if (r != null) return r;
                s.remove(s.size() - 1);
            }
        }
        return null;
    }
}
