// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class k90 implements js1 {
    public k90(g90 a, ts1 b) {}
    public Object get() { return new ma0(); }
}
