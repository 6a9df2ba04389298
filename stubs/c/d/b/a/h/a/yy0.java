// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yy0 implements js1 {
    private final Object a;
    private final ts1 b;
    private final Object c;
    public yy0(Object a, ts1 b, Object c) { this.a = a; this.b = b; this.c = c; }
    public Object get() { return new wy0(((ts1) a).get(), b.get(), ((ts1) c).get()); }
}
