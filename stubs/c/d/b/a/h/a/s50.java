// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class s50 {
    public s50(rb1 a) {}
}
