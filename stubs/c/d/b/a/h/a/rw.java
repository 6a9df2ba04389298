// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class rw implements js1 {
    private final nw a;
    public rw(nw a) { this.a = a; }
    public Object get() { return a.b; }
}
