// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class vw implements js1 {
    public vw(Object a, Object b, Object c, Object d, Object e) {}
    public Object get() { return null; }
}
