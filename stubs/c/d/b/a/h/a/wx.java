// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wx implements js1 {
    public wx(Object a, Object b, Object c, Object d) {}
    public Object get() { return new tx(); }
}
