// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class e40 implements js1 {
    public e40(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new c40(); }
}
