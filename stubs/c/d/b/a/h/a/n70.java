// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class n70 implements js1 {
    public n70(we0 a, ts1 b) {}
    public Object get() { return null; }
}
