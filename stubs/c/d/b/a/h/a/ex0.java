// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ex0 implements js1 {
    private final Object a;
    public ex0(Object a) { this.a = a; }
    public Object get() { return new cx0(((ts1) a).get()); }
}
