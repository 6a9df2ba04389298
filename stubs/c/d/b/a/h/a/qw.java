// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qw implements js1 {
    public qw(nw a) {}
    public Object get() { return new d51(); }
}
