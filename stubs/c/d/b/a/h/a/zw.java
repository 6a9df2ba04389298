// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class zw implements js1 {
    public zw(nw a, ts1 b) {}
    public Object get() { return null; }
}
