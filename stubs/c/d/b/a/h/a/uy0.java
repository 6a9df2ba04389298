// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class uy0 implements js1 {
    private final Object a;
    private final Object b;
    private final ts1 c;
    public uy0(Object a, Object b, ts1 c) { this.a = a; this.b = b; this.c = c; }
    public Object get() { return new sy0(((ts1) a).get(), ((ts1) b).get(), (android.content.Context) c.get()); }
}
