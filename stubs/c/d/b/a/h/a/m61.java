// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class m61 implements js1 {
    public m61(i61 a, ts1 b) {}
    public Object get() { return new vh(); }
}
