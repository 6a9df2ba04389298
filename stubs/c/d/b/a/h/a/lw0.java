// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class lw0<T> implements mz0 {
    public td1 a() { return c.d.b.a.e.o.p.b_2.c(new pz0()); }
}
