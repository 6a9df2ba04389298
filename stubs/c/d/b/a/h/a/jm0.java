// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class jm0 implements js1 {
    public jm0(ts1 a) {}
    public Object get() { return new gm0(); }
}
