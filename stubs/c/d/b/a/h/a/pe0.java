// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class pe0 implements js1 {
    public pe0(ts1 a, ts1 b, ts1 c, ts1 d, ts1 e) {}
    public Object get() { return new le0(); }
}
