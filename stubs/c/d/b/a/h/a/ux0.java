// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ux0 {
    public ux0(sd1 a, android.content.Context b, java.util.Set<String> c) {}
}
