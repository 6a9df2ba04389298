// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class pd0 {
    public static js1 a(Object a, Object b) { return () -> new od0(); }
}
