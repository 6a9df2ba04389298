// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class vz {
    public static js1 a(Object a, Object b, Object c, Object d, Object e, Object f) { return () -> new ey((m51) ((ts1) a).get(), (e51) ((ts1) b).get(), (y10) ((ts1) c).get(), (o20) ((ts1) d).get(), (q31) ((ts1) e).get(), (e10) ((ts1) f).get()); }
}
