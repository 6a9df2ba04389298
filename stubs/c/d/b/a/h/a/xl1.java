// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xl1 {
    public static class a {
        public static Object a(Object a, Object b) { return null; }
    }
}
