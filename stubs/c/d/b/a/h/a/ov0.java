// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ov0 implements js1 {
    private final ts1 a;
    private final Object b;
    public ov0(ts1 a, Object b) { this.a = a; this.b = b; }
    public Object get() { return new nv0(a.get(), ((ts1) b).get()); }
}
