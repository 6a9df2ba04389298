// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class zu implements js1 {
    public zu(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b) {}
    public Object get() { return new av(); }
}
