// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class p10 implements js1 {
    public p10(ts1 a) {}
    public Object get() { return new n10(); }
}
