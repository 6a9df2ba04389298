// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class t10 implements js1 {
    public t10(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new r10(); }
}
