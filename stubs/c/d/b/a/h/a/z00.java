// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class z00 implements js1 {
    public z00(u00 a, ts1 b) {}
    public static String a(Object a) { return null; }
    public Object get() { return null; }
}
