// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ws0 implements js1 {
    public ws0(Object a) {}
    public Object get() { return new ts0(); }
}
