// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xq0 implements js1 {
    public xq0(ts1 a, ts1 b, ts1 c, ts1 d, ts1 e, Object f, ts1 g, ts1 h, ts1 i, ts1 j) {}
    public Object get() { return new uq0(); }
}
