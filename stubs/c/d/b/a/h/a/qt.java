// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qt implements js1 {
    public qt(Object a) {}
    public Object get() { return new mj(); }
}
