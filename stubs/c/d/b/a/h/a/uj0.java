// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class uj0 {
    public static java.util.List<String> a() { return new java.util.ArrayList<>(); }
}
