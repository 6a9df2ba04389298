// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ly0 implements js1 {
    public ly0(Object a, ts1 b) {}
    public Object get() { return null; }
}
