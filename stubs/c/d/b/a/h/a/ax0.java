// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ax0 implements js1 {
    public ax0(Object a) {}
    public Object get() { return null; }
}
