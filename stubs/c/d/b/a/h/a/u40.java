// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class u40 {
    public q31 k;
    public java.util.Set<f60<p20>> e;
}
