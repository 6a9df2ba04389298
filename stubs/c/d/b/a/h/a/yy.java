// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yy implements js1 {
    public yy(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new zy(); }
}
