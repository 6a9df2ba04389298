// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class p90 implements js1 {
    public p90(Object a, Object b) {}
    public Object get() { return new o22(); }
}
