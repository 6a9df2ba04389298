// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wm0 implements js1 {
    public wm0(ts1 a, ts1 b, ts1 c, ts1 d) {}
    public Object get() { return new vm0(); }
}
