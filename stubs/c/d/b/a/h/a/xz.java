// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xz implements js1 {
    public xz(yz a, ads.mediation.runtime.Supplier b, ads.mediation.runtime.Supplier c) {}
    public Object get() { return new c.d.b.a.a.t.d_2(); }
}
