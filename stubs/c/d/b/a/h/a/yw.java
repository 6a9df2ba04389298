// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yw implements js1 {
    public yw(nw a, Object b, Object c) {}
    public Object get() { return new gg(); }
}
