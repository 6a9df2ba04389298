// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class uc0 implements js1 {
    public uc0(ts1 a, ts1 b, Object c, Object d, Object e, ts1 f, ts1 g, ts1 h, ts1 i, Object j) {}
    public Object get() { return new jc0(); }
}
