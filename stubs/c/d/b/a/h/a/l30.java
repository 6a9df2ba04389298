// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class l30 implements js1 {
    public l30(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b) {}
    public Object get() { return new j30(); }
}
