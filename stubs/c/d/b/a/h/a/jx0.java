// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class jx0 implements js1 {
    private final Object a;
    private final Object b;
    public jx0(Object a, Object b) { this.a = a; this.b = b; }
    public Object get() { return new hx0(((ts1) a).get(), ((ts1) b).get()); }
}
