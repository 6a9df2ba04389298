// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ho0 implements js1 {
    public ho0(ts1 a, Object b, ts1 c, Object d) {}
    public Object get() { return new go0(); }
}
