// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class h90 implements js1 {
    public h90(ts1 a, ts1 b, ts1 c, ts1 d, ts1 e, Object f, ts1 g, ts1 h, ts1 i, Object j, ts1 k, ts1 l, ts1 m, Object n, ts1 o, ts1 p) {}
    public Object get() { return new d90(); }
}
