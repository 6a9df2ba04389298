// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qz0<T> implements js1 {
    public qz0(Object a, Object b) {}
    public Object get() { return null; }
}
