// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class tf0 {
    public static js1 a(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m) { return () -> new kf0(); }
}
