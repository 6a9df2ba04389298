// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class zo0 implements js1 {
    public zo0(ts1 a, Object b, ts1 c, Object d, ts1 e, ts1 f) {}
    public Object get() { return new uo0(); }
}
