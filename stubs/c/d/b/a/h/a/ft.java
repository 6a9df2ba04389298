// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ft {
    public static Object a(Object a) { return null; }
    public static js1 b(Object a) { return null; }
    public static Object c(Object a) { return null; }
    public ts1 A1, B1, C1, D1, E1, F1, G1, H1, I1, J1, K1, L1, M1, N1, O1, P1, U1, V1, W1;
    public ts1<g40> T1;
    public ts1<android.content.Context> P;
    public ts1 a2, b2, k, s1, t1, u, u1, v1, w1, y1, z1;
    public ts1<s20> Z1;
    public u40 h;
    public is c2;
}
