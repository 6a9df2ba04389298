// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class o90 implements js1 {
    public o90(g90 a, ts1 b) {}
    public Object get() { return null; }
}
