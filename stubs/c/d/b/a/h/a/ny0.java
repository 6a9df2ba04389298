// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ny0 implements mz0 {
    public ny0(Object a, Object b, Object c, Object d, android.content.Context e, Object f, ts0 g) {}
    public td1 a() { return c.d.b.a.e.o.p.b_2.c(new jz0<>()); }
}
