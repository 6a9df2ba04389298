// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class dz0 implements js1 {
    private final ts1 a;
    public dz0(ts1 a) { this.a = a; }
    public Object get() { return new bz0((z31) a.get()); }
}
