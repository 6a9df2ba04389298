// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class as {
    public static com.google.android.gms.internal.ads.zzazo a(Object module) { return null; }
}
