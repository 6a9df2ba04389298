// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class y60 implements js1 {
    public y60(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new t60(); }
}
