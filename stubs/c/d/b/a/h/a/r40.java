// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class r40 implements js1 {
    public r40(ts1 a) {}
    public Object get() { return new h40(); }
}
