// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xy implements js1 {
    public xy(vy a) {}
    public static String a(Object a) { return null; }
    public Object get() { return null; }
}
