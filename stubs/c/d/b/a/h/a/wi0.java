// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wi0 implements js1 {
    public wi0(Object a, Object b) {}
    public Object get() { return new ti0(); }
}
