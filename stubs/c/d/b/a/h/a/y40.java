// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class y40 implements js1 {
    public y40(u40 a, ts1 b) {}
    public Object get() { return new m10(); }
}
