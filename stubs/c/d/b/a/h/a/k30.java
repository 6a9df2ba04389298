// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class k30 implements js1 {
    public k30(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new x20(); }
}
