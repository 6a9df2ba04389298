// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class r50 {
    public static js1 a(Object a) { return () -> new q31(); }
}
