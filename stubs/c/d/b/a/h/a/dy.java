// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class dy implements js1 {
    public dy(ts1 a) {}
    public Object get() { return new ay(); }
}
