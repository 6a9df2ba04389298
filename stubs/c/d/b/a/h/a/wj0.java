// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

/**
 * Returns the PackageInfo for the supplied ApplicationInfo's package, or null when not found.
 */
public final class wj0 implements js1 {
    private final ts1 a;
    private final ts1 b;
    public wj0(ts1 a, ts1 b) { this.a = a; this.b = b; }
    public Object get() {
        try {
            return ((android.content.Context) a.get()).getPackageManager()
                    .getPackageInfo(((android.content.pm.ApplicationInfo) b.get()).packageName, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
