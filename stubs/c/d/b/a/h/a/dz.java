// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class dz {
    public static js1 a(Object a, Object b) { return () -> new f60<>(((ts1) a).get(), (java.util.concurrent.Executor) ((ts1) b).get()); }
}
