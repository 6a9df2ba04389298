// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class uy implements js1 {
    public uy(vy a) {}
    public static e51 a(Object a) { return new e51(); }
    public Object get() { return new e51(); }
}
