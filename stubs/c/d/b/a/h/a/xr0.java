// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xr0 {
    public xr0(i10 a, r10 b, f20 c, o20 d, g40 e, x20 f, t60 g, c40 h) {}
}
