// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class rv0 {
    public rv0(String a, String b, qz c, c61 d, q51 e) {}
}
