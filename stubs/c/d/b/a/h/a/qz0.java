// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qz0<T> implements js1 {
    private final Object a, b;
    public qz0(Object a, Object b) { this.a = a; this.b = b; }
    public Object get() { return new lz0<>(((ts1) a).get(), ((ts1) b).get()); }
}
