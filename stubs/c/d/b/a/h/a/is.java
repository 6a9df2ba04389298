// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class is {
    public ts1 A, B, I, J, K, L, M, N, O, P, Q, b, c_4, e, f, g, h, i, j, l, p;
    public ts1<y91> T;
    public ts1<String> n;
    public ts1<c51> H;
    public ts1<mz0> G;
    public ts1<sd1> C;
    public ts1<lw0<pz0>> E;
    public ts1 q, s, t, w, x;
    public ts1<lh> y;
}
