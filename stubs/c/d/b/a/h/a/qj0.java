// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qj0 implements js1 {
    public qj0(Object a, ts1 b, Object c) {}
    public Object get() { return c.d.b.a.e.o.p.b_2.c(null); }
}
