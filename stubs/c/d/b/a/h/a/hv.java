// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class hv implements js1 {
    private final ads.mediation.runtime.Supplier b;
    private final ads.mediation.runtime.Supplier c;
    public hv(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b, ads.mediation.runtime.Supplier c) { this.b = b; this.c = c; }
    public Object get() { return new ads.mediation.runtime.AdConfig(null, (s8) b.get(), (java.util.concurrent.Executor) c.get()); }
}
