// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ik0 {
    public ik0(android.content.Context a, com.google.android.gms.internal.ads.zzazo b, q51 c, sd1 d) {}
}
