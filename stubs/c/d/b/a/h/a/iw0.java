// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class iw0 implements js1 {
    private final ts1 a;
    public iw0(ts1 a) { this.a = a; }
    public Object get() { return new gw0((d31) a.get()); }
}
