// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wy implements js1 {
    public wy(vy a) {}
    public static m51 a(Object a) { return new m51(); }
    public Object get() { return new m51(); }
}
