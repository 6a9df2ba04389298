// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class js0<T> implements js1 {
    public js0(Object a, Object b, Object c, Object d) {}
    public Object get() { return new fs0<>(); }
}
