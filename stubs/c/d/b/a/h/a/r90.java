// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class r90 implements js1 {
    private final Object d;
    public r90(ts1 a, Object b, ts1 c, Object d) { this.d = d; }
    public Object get() { return new mv(a81.a(), new av(), new c.d.b.a.e.s.c_2()); }
}
