// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class l61 implements js1 {
    public l61(i61 a, ts1 b) {}
    public static yh a(Object a) { return new yh(); }
    public Object get() { return new yh(); }
}
