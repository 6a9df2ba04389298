// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xc0 implements js1 {
    public xc0(ts1 a, ts1 b) {}
    public Object get() { return new tc0(); }
}
