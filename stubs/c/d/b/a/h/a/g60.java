// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class g60 implements js1 {
    public g60(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b, ads.mediation.runtime.Supplier c) {}
    public Object get() { return new e60(); }
}
