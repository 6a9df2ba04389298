// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class mw {
    public mw(android.content.Context a, com.google.android.gms.internal.ads.zzazo b, e51 c, q51 d) {}
}
