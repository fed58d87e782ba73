package androidx.activity;

/** R8 outline: a StringBuilder started with the given text. */
public final class a_2 {
    public static StringBuilder a(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
