// Stand-in for Glide's centre crop transformation (inlined image loader).
package q;

public final class i_2 extends f_2 {
}
