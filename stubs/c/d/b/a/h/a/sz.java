// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class sz implements js1 {
    public sz(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b) {}
    public Object get() { return null; }
}
