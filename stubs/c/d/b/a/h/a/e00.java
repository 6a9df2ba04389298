// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class e00 implements js1 {
    private final ads.mediation.runtime.Supplier b;
    public e00(a00 a, ads.mediation.runtime.Supplier b) { this.b = b; }
    public Object get() { return new f60<>(b.get(), a81.a()); }
}
