// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class m00 implements js1 {
    public m00(Object a) {}
    public Object get() { return new n30(); }
}
