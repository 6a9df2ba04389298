// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class nm0 implements js1 {
    public nm0(ts1 a, Object b) {}
    public Object get() { return new im0(); }
}
