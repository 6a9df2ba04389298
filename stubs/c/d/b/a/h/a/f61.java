// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class f61 implements js1 {
    public f61(ts1 a, ts1 b) {}
    public Object get() { return new c61(); }
}
