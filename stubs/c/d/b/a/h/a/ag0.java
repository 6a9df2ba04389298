// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ag0 implements js1 {
    public ag0(ts1 a) {}
    public Object get() { return new xf0(); }
}
