// Stand-in for Glide's bitmap transformation base (inlined image loader).
package q;

public abstract class f_2 {
}
