// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class vj0 implements js1 {
    public vj0(ts1 a) {}
    public static android.content.pm.ApplicationInfo a(Object a) { return null; }
    public Object get() { return null; }
}
