// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class u30 {
    public u30(rb1 a) {}
}
