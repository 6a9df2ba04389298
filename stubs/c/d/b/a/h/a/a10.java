// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class a10 implements js1 {
    public a10(u00 a) {}
    public Object get() { return new u00.a_2(); }
}
