// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class jj0 {
    public jj0(sd1 a, sd1 b, lk0 c, fs1 d) {}
}
