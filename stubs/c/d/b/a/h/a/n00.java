// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class n00 {
    public n00(x81 a, com.google.android.gms.internal.ads.zzazo b, android.content.pm.ApplicationInfo c, String d, java.util.List e, android.content.pm.PackageInfo f, fs1 g, yh h, String i, lz0 j) {}
}
