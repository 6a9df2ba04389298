// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ww0 implements js1 {
    public ww0(ts1 a, Object b) {}
    public Object get() { return null; }
}
