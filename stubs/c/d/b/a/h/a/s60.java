// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class s60 implements js1 {
    public s60(ts1 a) {}
    public Object get() { return new p60(); }
}
