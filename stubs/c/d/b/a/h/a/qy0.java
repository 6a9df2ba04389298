// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qy0 {
    public static js1 a(Object a, Object b, Object c, Object d, Object e, Object f, Object g) { return () -> new ny0(((ts1) a).get(), ((ts1) b).get(), ((ts1) c).get(), ((ts1) d).get(), (android.content.Context) ((ts1) e).get(), ((ts1) f).get(), (ts0) ((ts1) g).get()); }
}
