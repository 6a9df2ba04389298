// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class l90 implements js1 {
    public l90(g90 a, ts1 b) {}
    public Object get() { return new ia0(); }
}
