// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class iy<T> implements js1 {
    public iy(Object a) {}
    public Object get() { return new jy<>(); }
}
