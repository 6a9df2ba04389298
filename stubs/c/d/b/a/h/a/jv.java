// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class jv implements js1 {
    public jv(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b, ads.mediation.runtime.Supplier c, Object d) {}
    public Object get() { return new o22(); }
}
