// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class u20 implements js1 {
    public u20(ts1 a) {}
    public Object get() { return new s20(); }
}
