// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class t70 {
    public static js1 a(Object a, Object b) { return () -> new f60<>(((ts1) b).get(), a81.a()); }
}
