// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class bx implements js1 {
    public bx(nw a, Object b) {}
    public Object get() { return null; }
}
