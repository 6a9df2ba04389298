// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ob1 extends java.util.LinkedHashMap<Object, Object> {
    public static ob1 a(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) {
        ob1 m = new ob1();
        m.put(a, b); m.put(c, d); m.put(e, f); m.put(g, h); m.put(i, j);
        return m;
    }
}
