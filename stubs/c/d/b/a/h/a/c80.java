// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class c80 implements js1 {
    public c80(ts1 a, Object b, ts1 c, ts1 d) {}
    public Object get() { return new bn0<>(); }
}
