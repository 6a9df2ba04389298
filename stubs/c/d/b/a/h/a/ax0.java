// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ax0 implements js1 {
    private final Object a;
    public ax0(Object a) { this.a = a; }
    public Object get() { return new yw0(((ts1) a).get()); }
}
