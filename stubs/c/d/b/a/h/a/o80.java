// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class o80 {
    public static js1 a(Object a, Object b, Object c, Object d, Object e) { return () -> new l80(); }
}
