// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yr0<T> implements js1 {
    public yr0(Object a, Object b, Object c, Object d) {}
    public Object get() { return new ur0<>(); }
}
