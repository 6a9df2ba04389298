// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class uy0 implements js1 {
    public uy0(Object a, Object b, ts1 c) {}
    public Object get() { return null; }
}
