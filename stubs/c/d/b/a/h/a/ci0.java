// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ci0 implements js1 {
    public ci0(ts1 a, ts1 b, Object c) {}
    public Object get() { return new ai0(); }
}
