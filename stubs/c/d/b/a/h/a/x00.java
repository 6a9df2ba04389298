// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class x00 implements js1 {
    private final ts1 b;
    public x00(u00 a, ts1 b) { this.b = b; }
    public Object get() { return b.get(); }
}
