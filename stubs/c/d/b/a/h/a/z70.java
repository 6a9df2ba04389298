// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class z70 implements js1 {
    public z70(ts1 a) {}
    public Object get() { return null; }
}
