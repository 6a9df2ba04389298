// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class kz implements js1 {
    public kz(jz a, ts1 b) {}
    public Object get() { return null; }
}
