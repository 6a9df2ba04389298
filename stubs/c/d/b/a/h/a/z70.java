// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class z70 implements js1 {
    private final ts1 a;
    public z70(ts1 a) { this.a = a; }
    public Object get() { return new f60<>(a.get(), a81.a()); }
}
