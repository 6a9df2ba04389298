// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class kz0 implements js1 {
    private final Object a;
    private final ts1 b;
    public kz0(Object a, ts1 b) { this.a = a; this.b = b; }
    public Object get() { return new cz0(((ts1) a).get(), (android.content.Context) b.get()); }
}
