// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class fv0 implements js1 {
    public fv0(Object a, ts1 b, ts1 c, Object d) {}
    public Object get() { return null; }
}
