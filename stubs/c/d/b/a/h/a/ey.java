// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ey {
    public ey(m51 a, e51 b, y10 c, o20 d, q31 e, e10 f) {}
}
