// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class a90 implements js1 {
    public a90(Object a, ts1 b, ts1 c, ts1 d, Object e) {}
    public Object get() { return new gy<>(); }
}
