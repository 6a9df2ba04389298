// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class zp0 implements js1 {
    public zp0(Object a, ts1 b, ts1 c, ts1 d) {}
    public Object get() { return new aq0(); }
}
