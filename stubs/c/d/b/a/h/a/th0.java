// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class th0 implements js1 {
    public th0(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b, ads.mediation.runtime.Supplier c, ads.mediation.runtime.Supplier d) {}
    public Object get() { return new qh0(); }
}
