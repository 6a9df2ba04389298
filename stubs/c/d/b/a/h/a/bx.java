// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class bx implements js1 {
    private final Object b;
    public bx(nw a, Object b) { this.b = b; }
    public Object get() { return new f60<>(((ads.mediation.runtime.Supplier) b).get(), a81.a()); }
}
