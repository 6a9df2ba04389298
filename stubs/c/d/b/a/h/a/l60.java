// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class l60 implements js1 {
    public l60(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new j60(); }
}
