// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class av0 implements js1 {
    private final ts1 a;
    private final ts1 b;
    public av0(ts1 a, ts1 b) { this.a = a; this.b = b; }
    public Object get() { return new vu0((td1) a.get(), b.get()); }
}
