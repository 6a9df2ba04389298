// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yj0 implements js1 {
    public yj0(ts1 a) {}
    public static String a(Object a) { return null; }
    public Object get() { return null; }
}
