// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class uw0 {
    public uw0(android.content.Context a, sd1 b) {}
}
