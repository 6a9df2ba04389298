// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class m60 implements js1 {
    public m60(ads.mediation.runtime.Supplier a, ads.mediation.runtime.Supplier b) {}
    public Object get() { return new n60(); }
}
