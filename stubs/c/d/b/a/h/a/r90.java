// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class r90 implements js1 {
    public r90(ts1 a, Object b, ts1 c, Object d) {}
    public Object get() { return null; }
}
