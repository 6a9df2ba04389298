// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class kv0 implements js1 {
    private final Object a;
    private final ts1 b;
    public kv0(Object a, ts1 b) { this.a = a; this.b = b; }
    public Object get() { return new iv0(((ts1) a).get(), b.get()); }
}
