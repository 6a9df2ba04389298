// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class sw implements js1 {
    public sw(nw a, ts1 b) {}
    public Object get() { return new gw(); }
}
