// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class q50 implements js1 {
    public q50(u40 a, Object b) {}
    public Object get() { return new iq0(); }
}
