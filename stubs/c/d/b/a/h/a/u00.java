// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class u00 {
    public ts1 c, d;
    public static class a_2 {
        public static Object a(Object a, Object b, Object c, Object d, Object e, Object f, Object g) { return null; }
        public Object i() { return null; }
        public ts1 c_4, d;
    }
}
