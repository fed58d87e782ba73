// Stand-in for Glide's centre inside transformation (inlined image loader).
package q;

public final class j_2 extends f_2 {
}
