// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class c00 implements js1 {
    private final ads.mediation.runtime.Supplier a;
    private final ads.mediation.runtime.Supplier b;
    public c00(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b) { this.a = a; this.b = b; }
    public Object get() { return new f60<>(a.get(), (java.util.concurrent.Executor) b.get()); }
}
