// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yv0 implements js1 {
    private final ts1 a;
    private final Object b;
    private final ts1 c;
    public yv0(ts1 a, Object b, ts1 c) { this.a = a; this.b = b; this.c = c; }
    public Object get() { return new uv0((android.content.Context) a.get(), ((ts1) b).get(), c.get()); }
}
