// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ld0 implements js1 {
    public ld0(ts1 a, ts1 b, Object c, ts1 d) {}
    public Object get() { return new ad0(); }
}
