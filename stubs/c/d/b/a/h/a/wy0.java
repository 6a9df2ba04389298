// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wy0 implements mz0 {
    public wy0(Object a, Object b, Object c) {}
    public td1 a() { return c.d.b.a.e.o.p.b_2.c(new jz0<>()); }
}
