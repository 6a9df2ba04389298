// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class oe0 implements js1 {
    public oe0(Object a, Object b, Object c, Object d, Object e, Object f) {}
    public Object get() { return new ne0(); }
}
