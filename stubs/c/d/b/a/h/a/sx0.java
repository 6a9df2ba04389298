// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class sx0 implements js1 {
    private final Object a;
    private final ts1 b;
    private final ts1 c;
    private final ts1 d;
    public sx0(Object a, ts1 b, ts1 c, ts1 d) { this.a = a; this.b = b; this.c = c; this.d = d; }
    public Object get() { return new lx0(((ts1) a).get(), b.get(), (android.content.pm.PackageInfo) c.get(), (yh) d.get()); }
}
