// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class kc0 implements js1 {
    public kc0(Object a, ts1 b, ts1 c) {}
    public Object get() { return new fc0(); }
}
