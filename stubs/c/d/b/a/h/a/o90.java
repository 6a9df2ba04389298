// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class o90 implements js1 {
    private final ts1 b;
    public o90(g90 a, ts1 b) { this.b = b; }
    public Object get() { return new f60<>(b.get(), a81.a()); }
}
