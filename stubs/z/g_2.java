// Stand-in for Glide's request options (inlined image loader).
package z;

public final class g_2 extends a_2 {
}
