// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ow implements js1 {
    public ow(nw a, ts1 b) {}
    public Object get() { return new o20(); }
}
