// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class j40 implements js1 {
    public j40(ts1 a) {}
    public Object get() { return new g40(); }
}
