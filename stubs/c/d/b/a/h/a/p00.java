// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class p00 {
    public static js1 a(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) { return () -> new n00((x81) ((ts1) a).get(), (com.google.android.gms.internal.ads.zzazo) ((ts1) b).get(), (android.content.pm.ApplicationInfo) ((ts1) c).get(), (String) ((ts1) d).get(), (java.util.List) ((ts1) e).get(), (android.content.pm.PackageInfo) ((ts1) f).get(), ks1.b((ts1) g), (yh) ((ts1) h).get(), (String) ((ts1) i).get(), (lz0) ((ts1) j).get()); }
}
