// Stand-in for Glide's base request options (inlined image loader).
package z;

public class a_2 implements Cloneable {
    /** Set-option flags (1024 signature, 2048 transformation). */
    public int b;
    public boolean o = true;
    public boolean z_3;
    public option.Key l;
    public q.l_2 s;
    public q.f_2 r;

    public static boolean e(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public final a_2 k(option.Key signature) {
        this.l = signature;
        this.b |= 1024;
        return this;
    }

    /**
     * Only stores both; Glide maps the transformation per resource class and rejects locked
     * options.
     */
    public final a_2 f(q.l_2 strategy, q.f_2 transformation) {
        this.s = strategy;
        this.r = transformation;
        this.b |= 2048;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
