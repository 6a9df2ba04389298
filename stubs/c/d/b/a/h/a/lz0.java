// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class lz0<T> {
    public lz0(Object a, Object b) {}
}
