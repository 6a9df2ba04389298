// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

/**
 * Factories ignore their argument: five return empty-set suppliers, d a q31 constructor supplier,
 * g null.
 */
public final class ws {
    public static Object a(Object a) { return (ts1) java.util.Collections::emptySet; }
    public static Object b(Object a) { return (ts1) java.util.Collections::emptySet; }
    public static Object c(Object a) { return (ts1) java.util.Collections::emptySet; }
    public static Object d(Object a) { return (ts1) q31::new; }
    public static Object e(Object a) { return (ts1) java.util.Collections::emptySet; }
    public static Object f(Object a) { return (ts1) java.util.Collections::emptySet; }
    public static js1 g(Object a) { return null; }
    public ts1 E1, F1, G1, H1, I1, J1, K1, L1, M1, N1, O1, P1, Q1, R1, S1, T1, U1, V1, W;
    public ts1<g40> Z1;
    public ts1<android.content.Context> R;
    public ts1 a2, b2, c2, c_4, g1, h2, j, k2, l2, m, m2, w, z;
    public u40 i;
    public is n2;
}
