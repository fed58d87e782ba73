package androidx.activity;

/** R8 outline: a StringBuilder started with the given text. */
public final class a_2 {
    public static StringBuilder a(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }
}
