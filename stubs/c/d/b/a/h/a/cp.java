// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class cp {
    public Object a(Object a) { return null; }
    public Object b(Object a, Object b) { return null; }
}
