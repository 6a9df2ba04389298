// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yj0 implements js1 {
    private final ts1 a;
    public yj0(ts1 a) { this.a = a; }
    public static String a(Object a) { return ((android.content.Context) a).getPackageName(); }
    public Object get() { return a(a.get()); }
}
