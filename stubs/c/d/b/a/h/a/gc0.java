// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class gc0 implements js1 {
    public gc0(ts1 a, Object b, ts1 c) {}
    public Object get() { return new ec0(); }
}
