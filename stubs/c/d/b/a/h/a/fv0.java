// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class fv0 implements js1 {
    private final Object a;
    private final ts1 b;
    private final ts1 c;
    private final Object d;
    public fv0(Object a, ts1 b, ts1 c, Object d) { this.a = a; this.b = b; this.c = c; this.d = d; }
    public Object get() { return new cv0((lw0) ((ts1) a).get(), (q51) b.get(), (android.content.Context) c.get(), (lh) ((ts1) d).get()); }
}
