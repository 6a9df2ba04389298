// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class kw implements js1 {
    public static iw a(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) { return null; }
    public kw(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {}
    public Object get() { return null; }
}
