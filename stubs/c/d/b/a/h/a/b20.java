// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class b20 implements js1 {
    public b20(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new y10(); }
}
