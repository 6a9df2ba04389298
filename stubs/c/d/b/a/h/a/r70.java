// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class r70 {
    public static js1 a(Object a, Object b, Object c) { return () -> new f60<>(((ts1) b).get(), (java.util.concurrent.Executor) ((ts1) c).get()); }
}
