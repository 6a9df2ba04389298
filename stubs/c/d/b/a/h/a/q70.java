// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class q70 {
    public static js1 a(Object a) { return () -> java.util.Collections.singleton(new f60<>(((ts1) a).get(), a81.a())); }
}
