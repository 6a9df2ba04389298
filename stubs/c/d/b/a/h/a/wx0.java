// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wx0 implements js1 {
    private final Object a;
    private final ts1 b;
    private final ts1 c;
    public wx0(Object a, ts1 b, ts1 c) { this.a = a; this.b = b; this.c = c; }
    public Object get() { return new ux0((sd1) ((ts1) a).get(), (android.content.Context) b.get(), (java.util.Set<String>) c.get()); }
}
