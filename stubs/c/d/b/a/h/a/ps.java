// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ps extends fa0 {
    public ps(ns a, vy b, qa0 c, vb0 d, Object e) {}
}
