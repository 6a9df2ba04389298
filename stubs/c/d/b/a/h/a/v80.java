// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class v80 implements js1 {
    public v80(ts1 a) {}
    public static Object a(Object a) { return null; }
    public Object get() { return java.util.Collections.emptySet(); }
}
