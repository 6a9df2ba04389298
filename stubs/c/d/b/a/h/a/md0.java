// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class md0 implements js1 {
    public md0(Object a, ts1 b, ts1 c) {}
    public Object get() { return new fd0(); }
}
