// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ki0 {
    public static java.util.Set a(Object a, Object b) { return java.util.Collections.singleton(new f60<>(a, (java.util.concurrent.Executor) b)); }
}
