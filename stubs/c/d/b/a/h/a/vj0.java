// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class vj0 implements js1 {
    private final ts1 a;
    public vj0(ts1 a) { this.a = a; }
    public static android.content.pm.ApplicationInfo a(Object a) { return ((android.content.Context) a).getApplicationInfo(); }
    public Object get() { return a(a.get()); }
}
