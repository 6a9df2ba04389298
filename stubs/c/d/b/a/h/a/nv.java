// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class nv {
    public static js1 a(Object a, Object b, Object c) { return () -> java.util.Collections.singleton(new f60<>(((ts1) a).get(), (java.util.concurrent.Executor) ((ts1) b).get())); }
}
