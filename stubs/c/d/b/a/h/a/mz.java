// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class mz implements js1 {
    public mz(jz a, ts1 b) {}
    public Object get() { return null; }
}
