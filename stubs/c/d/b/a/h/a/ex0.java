// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ex0 implements js1 {
    public ex0(Object a) {}
    public Object get() { return null; }
}
