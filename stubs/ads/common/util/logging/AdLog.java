// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.common.util.logging;

public final class AdLog {
    public static Object error(Object a, Object b) { return null; }
    public static Object warn(Object a, Object b) { return null; }
}
