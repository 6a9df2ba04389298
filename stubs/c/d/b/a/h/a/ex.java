// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ex implements js1 {
    public ex(nw a) {}
    public Object get() { return new cp(); }
}
