// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class c70 {
    public c70(ey a, android.content.Context b, cp c, s50 d, g80 e, zy f, y91 g) {}
}
