// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class y00 implements js1 {
    public y00(u00 a) {}
    public Object get() { return new l51(); }
}
