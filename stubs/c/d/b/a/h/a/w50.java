// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class w50 {
    public static js1 a() { return () -> new x50(); }
}
