// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class u80 {
    public static js1 a(Object a) { return () -> new la0(); }
    public static Object b(Object a) { return null; }
}
