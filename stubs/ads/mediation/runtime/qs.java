// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.g40;
import c.d.b.a.h.a.is;

public final class qs {
    public static Supplier a(Object a) { return null; }
    public Supplier A1, B1, C1, D1, I1, J1, M1, N1, O1, P, h1, i1, j1, k, k1, l1, m1, n1, o1;
    public Supplier<g40> H1;
    public is P1;
    public Supplier p1, q1, r1, s1, t1, u, u1, v1, w1, x1, y1, z1;
}
