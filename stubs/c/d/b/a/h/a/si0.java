// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class si0 implements js1 {
    public si0(ki0 a, ts1 b, ts1 c) {}
    public Object get() { return null; }
}
