// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class iv implements js1 {
    public iv(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new s8(); }
}
