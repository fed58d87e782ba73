// Stand-in for Glide's downsample strategies (inlined image loader): a fit centre, b centre inside, c centre outside.
package q;

public class l_2 {
    /**
     * Identical empty objects, unlike Glide's distinct scaling strategies.
     */
    public static final a_2 a = new a_2(), b = new a_2(), c = new a_2();

    public static final class a_2 extends l_2 {
    }
}
