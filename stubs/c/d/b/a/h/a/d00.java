// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class d00 implements js1 {
    public d00(a00 a, ads.mediation.runtime.Supplier b) {}
    public Object get() { return null; }
}
