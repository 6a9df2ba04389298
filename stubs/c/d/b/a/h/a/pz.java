// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class pz implements js1 {
    public pz(Object a, ts1 b) {}
    public Object get() { return new qz(); }
}
