// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class tw implements js1 {
    public tw(nw a) {}
    public Object get() { return new cy(); }
}
