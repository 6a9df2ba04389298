// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class g91 implements js1 {
    public g91(Object a, Object b, ts1 c) {}
    public Object get() { return new x81(); }
}
