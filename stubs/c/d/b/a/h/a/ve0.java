// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ve0 {
    public ve0(ey a, android.content.Context b, cp c, g80 d, s50 e, n10 f, s20 g, zy h, e51 i, y91 j) {}
}
