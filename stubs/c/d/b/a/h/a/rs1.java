// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class rs1 {
    public static js1 a(Object a) { return (js1) ks1.a((ts1) a); }
}
