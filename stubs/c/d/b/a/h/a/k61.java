// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class k61 implements js1 {
    public k61(i61 a, Object b, ts1 c) {}
    public Object get() { return new g61(); }
}
