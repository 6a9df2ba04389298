// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class dt0 implements js1 {
    public dt0(Object a, Object b, Object c, ts1 d) {}
    public Object get() { return null; }
}
