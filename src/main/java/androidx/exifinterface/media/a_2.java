package androidx.exifinterface.media;

/** R8 outline: a text followed by a number. */
public final class a_2 {
    public static String c(String text, long number) {
        return text + number;
    }
}
