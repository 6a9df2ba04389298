// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class tv0 {
    public static js1 a(Object a, Object b, Object c, Object d, Object e) { return () -> new rv0((String) ((ts1) a).get(), (String) ((ts1) b).get(), (qz) ((ts1) c).get(), (c61) ((ts1) d).get(), (q51) ((ts1) e).get()); }
}
