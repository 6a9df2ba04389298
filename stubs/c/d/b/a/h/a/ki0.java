// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ki0 {
    public static java.util.Set a(Object a, Object b) { return null; }
}
