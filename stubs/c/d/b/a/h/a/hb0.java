// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class hb0 implements js1 {
    public hb0(ts1 a, Object b) {}
    public Object get() { return new db0(); }
}
