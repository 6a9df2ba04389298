// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class lx0 {
    public lx0(Object a, Object b, android.content.pm.PackageInfo c, yh d) {}
}
