// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class lz implements js1 {
    public lz(jz a, ts1 b) {}
    public Object get() { return null; }
}
