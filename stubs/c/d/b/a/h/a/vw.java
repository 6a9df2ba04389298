// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class vw implements js1 {
    private final Object b;
    public vw(Object a, Object b, Object c, Object d, Object e) { this.b = b; }
    public Object get() { return new f60<>(((ads.mediation.runtime.Supplier) b).get(), a81.a()); }
}
