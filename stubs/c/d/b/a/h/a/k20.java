// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class k20 implements js1 {
    public k20(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new f20(); }
}
