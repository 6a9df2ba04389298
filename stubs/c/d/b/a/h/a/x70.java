// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public abstract class x70 {
    public abstract gz<c70> a();
    public abstract e70 a(vy key, h70 options);
}
