// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class yk0 {
    public yk0(sd1 a, uk0 b, fs1 c) {}
}
