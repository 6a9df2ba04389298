// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class wu0 implements js1 {
    public wu0(ts1 a) {}
    public Object get() { return null; }
}
