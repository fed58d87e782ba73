// Stand-in for Glide's fit centre transformation (inlined image loader).
package q;

public final class q_2 extends f_2 {
}
