// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class lv implements js1 {
    private final ads.mediation.runtime.Supplier a;
    private final ads.mediation.runtime.Supplier b;
    public lv(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b, ads.mediation.runtime.Supplier c) { this.a = a; this.b = b; }
    public Object get() { return java.util.Collections.singleton(new f60<>(a.get(), (java.util.concurrent.Executor) b.get())); }
}
