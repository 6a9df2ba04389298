// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class cg0 implements js1 {
    public cg0(zf0 a, ts1 b) {}
    public Object get() { return null; }
}
