// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class b90 implements js1 {
    public b90(ts1 a, Object b) {}
    public Object get() { return new x51<>(); }
}
