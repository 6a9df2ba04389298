/*
 * Wires one ad-level object graph: the constructor creates dozens of providers in dependency
 * order, mixing providers taken from the parent D0 with local ones built from the ad context and
 * module, and merges listener providers into set providers through qs1 builders. Each builder's
 * merged set is read by exactly one provider built from it (u, C, H, P, S, W, d0, j0, l0, o0, s0,
 * w0, B0). The overridden methods read those providers when called: d() and e() pull the same
 * eight values, and g() assembles a c70 by hand from providers, the context and the module.
 */
package c.d.b.a.h.a;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzazo;

import java.util.Set;

import org.json.JSONObject;

public final class ct extends e70 {
    /**
     * Parent graph: it supplies the contexts (P, k), the shared d2 object and every parent set or
     * single contribution merged below, and d() and e() read its V1 provider on each call.
     */
    public final ys D0;
    /**
     * One instance shared by three providers built below: i (through e00), X (through d00) and f0
     * (through zz).
     */
    public final a00 a = new a00();
    public final zf0 b = new zf0();
    /**
     * Wrapped into g and v during construction and read again in g(), where uy.a, wy.a and xy.a
     * derive values from it on each call.
     */
    public final vy c_4;
    /**
     * Passed to the static factory calls u70, s70, k70, p70, i70, r70, m70, l70, o70 and t70, and
     * g() also reads its a and b fields directly.
     */
    public final h70 d;
    public final yz e;
    public final g10 f;
    /**
     * Built once from the ad context and passed to twelve providers below (h, k, l, x, z, C, I, T,
     * Z, b0, w0, x0), so all of them receive this same provider.
     */
    public ts1<e51> g;
    /**
     * Raw-typed, and read both by e00 (for i) and by d00 (for X).
     */
    public ts1 h;
    public ts1<f60<v10>> i;
    public ts1<s8> j;
    public ts1<JSONObject> k;
    public ts1<o22> l;
    public ts1<av> m;
    public ts1<tu> n;
    public ts1<dv> o;
    public ts1<Set<f60<v10>>> p;
    public ts1<cp> q;
    public ts1<xf0> r;
    public ts1<f60<v10>> s;
    public ts1<Set<f60<v10>>> t;
    public ts1<y10> u;
    public ts1<m51> v;
    public ts1<View> w;
    public ts1<ru> x;
    public ts1<f60<j10>> y;
    public ts1<qh0> z;
    public ts1<f60<w10>> A;
    public ts1<Set<f60<o30>>> B;
    public ts1<j30> C;
    public ts1<f60<w10>> D;
    public ts1<f60<w10>> E;
    public ts1<Set<f60<w10>>> F;
    public ts1<Set<f60<w10>>> G;
    public ts1<r10> H;
    public ts1<h80> I;
    public ts1<Set<f60<j10>>> J;
    public ts1<gg> K;
    public ts1<View> L;
    public ts1<l80> M;
    public ts1<f60<j10>> N;
    public ts1<Set<f60<j10>>> O;
    public ts1<f20> P;
    public ts1<f60<y52>> Q;
    public ts1<Set<f60<y52>>> R;
    public ts1<i10> S;
    public ts1<n60> T;
    public ts1<f60<k60>> U;
    public ts1<Set<f60<k60>>> V;
    public ts1<j60> W;
    public ts1<f60<p20>> X;
    public ts1<f60<p20>> Y;
    public ts1<f80> Z;
    public ts1<f60<p20>> a0;
    public ts1<f60<p20>> b0;
    public ts1<Set<f60<p20>>> c0;
    public ts1<o20> d0;
    public ts1<zy> e0;
    public ts1<f60<c.d.b.a.a.t.a.o>> f0;
    public ts1<Set<f60<c.d.b.a.a.t.a.o>>> g0;
    public ts1<f60<c.d.b.a.a.t.a.o>> h0;
    public ts1<Set<f60<c.d.b.a.a.t.a.o>>> i0;
    public ts1<x20> j0;
    public ts1<Set<f60<c.d.b.a.a.n.a_2>>> k0;
    public ts1<t60> l0;
    public ts1<f60<d40>> m0;
    public ts1<Set<f60<d40>>> n0;
    public ts1<c40> o0;
    public ts1<j80> p0;
    public ts1<Set<f60<y50>>> q0;
    public ts1<Set<f60<y50>>> r0;
    public ts1<b60> s0;
    public ts1<w70> t0;
    public ts1<Set<f60<s22>>> u0;
    public ts1<Set<f60<s22>>> v0;
    public ts1<e60> w0;
    public ts1<eg> x0;
    public ts1<c.d.b.a.a.t.d_2> y0;
    public ts1<f60<z30>> z0;
    public ts1<Set<f60<z30>>> A0;
    public ts1<y30> B0;
    public ts1<kf0> C0;

    /**
     * Order of assignments matters: each constructor call receives the field's current value, so a
     * field read before it is assigned would pass null. For example, i reads h, o reads n, and C0
     * reads B0, w0 and y0, so C0 is built last.
     */
    public ct(ys parent, vy adContext, h70 adModule, ls ignored) {
        super();
        D0 = parent;
        this.c_4 = adContext;
        this.d = adModule;
        e = new yz();
        f = new g10();
        this.g = new uy(adContext);
        ys o00Parent = D0;
        ts1<Context> o00Context = o00Parent.P;
        ts1<e51> o00E51 = this.g;
        ts1<vc> o00Vc = o00Parent.d2.N;
        this.h = ks1.a(new o00(o00Context, o00E51, o00Vc));
        ts1 e00Source = this.h;
        this.i = ks1.a(new e00(this.a, e00Source));
        ts1<k8> ivK8 = D0.d2.O;
        this.j = ks1.a(new iv(ivK8));
        ts1<e51> qvE51 = this.g;
        this.k = ks1.a(new qv(qvE51));
        ts1<e51> jvE51 = this.g;
        ts1<zzazo> jvZzazo = D0.d2.j;
        ts1<JSONObject> jvJson = this.k;
        a80 jvA80 = d80.a;
        this.l = ks1.a(new jv(jvE51, jvZzazo, jvJson, jvA80));
        ts1<Context> zuContext = D0.k;
        ts1<o22> zuO22 = this.l;
        this.m = ks1.a(new zu(zuContext, zuO22));
        ts1<o22> hvO22 = this.l;
        ts1<s8> hvS8 = this.j;
        y71 hvY71 = x71.a;
        // n has to be assigned before o, because the ev call receives it.
        n = ks1.a(new hv(hvO22, hvS8, (ts1) hvY71));
        ts1<s8> evS8 = this.j;
        ts1<av> evAv = this.m;
        is evIs = D0.d2;
        // o is read by five later providers: p, F, g0, u0 and C0.
        this.o = ks1.a(ev.a(evS8, evAv, evIs.c_4, n, evIs.g));
        ts1<dv> lvDv = this.o;
        a81 lvA81 = z71.a;
        ts1<JSONObject> lvJson = this.k;
        this.p = ks1.a(new lv(lvDv, (ts1) lvA81, lvJson));
        this.q = u70.a(adModule);
        ts1<cp> ag0Cp = this.q;
        this.r = new ag0(ag0Cp);
        ts1<xf0> cg0Xf0 = this.r;
        this.s = new cg0(b, cg0Xf0);
        // set factories: .a takes single providers, .b takes providers of whole sets
        ss1 v10Builder = qs1.a(2, 3);
        ts1<Set<f60<v10>>> parentV10SetU1 = D0.u1;
        v10Builder.b.add(parentV10SetU1);
        ts1<Set<f60<v10>>> parentV10SetV1 = D0.v1;
        v10Builder.b.add(parentV10SetV1);
        ts1<f60<v10>> iProvider = this.i;
        v10Builder.a.add(iProvider);
        ts1<Set<f60<v10>>> pProvider = this.p;
        v10Builder.b.add(pProvider);
        ts1<f60<v10>> sProvider = this.s;
        v10Builder.a.add(sProvider);
        // a() is called only after all adds. t then feeds b20, giving u, which a(), p0, C0 and g()
        // all read.
        this.t = v10Builder.a();
        ts1<Set<f60<v10>>> b20V10Set = this.t;
        this.u = ks1.a(new b20(b20V10Set));
        // v and w are assigned here because the uu call reads both.
        v = new wy(adContext);
        w = s70.a(adModule);
        ys uuParent = D0;
        // x is shared by four wrappers built below (y, E, Q and Y), each pairing it with z71.a.
        this.x = ks1.a(uu.a(uuParent.k, v, this.g, ys.a(uuParent), w, D0.d2.x));
        ts1<ru> uzRu = this.x;
        a81 uzA81 = z71.a;
        this.y = new uz(uzRu, (ts1) uzA81);
        ys th0Parent = D0;
        ts1<yh0> th0Yh0 = th0Parent.u;
        ts1<fi0> th0Fi0 = th0Parent.d2.q;
        ts1<e51> th0E51 = this.g;
        ts1<Context> th0Context = th0Parent.k;
        this.z = ks1.a(new th0(th0Yh0, th0Fi0, th0E51, th0Context));
        ts1<qh0> b00Qh0 = this.z;
        a81 b00A81 = z71.a;
        A = ks1.a(new b00(b00Qh0, (ts1) b00A81));
        // There is one parent set (F1) and no local single, hence (0, 1); B then joins g in l30.
        ss1 o30Builder = qs1.a(0, 1);
        ts1<Set<f60<o30>>> parentO30Set = D0.F1;
        o30Builder.b.add(parentO30Set);
        B = o30Builder.a();
        ts1<Set<f60<o30>>> l30O30Set = B;
        ts1<e51> l30E51 = this.g;
        C = ks1.a(new l30(l30O30Set, l30E51));
        ts1<j30> ezJ30 = C;
        a81 ezA81 = z71.a;
        D = new ez(ezJ30, (ts1) ezA81);
        ts1<ru> tzRu = this.x;
        a81 tzA81 = z71.a;
        E = new tz(tzRu, (ts1) tzA81);
        ts1<dv> gvDv = this.o;
        a81 gvA81 = z71.a;
        ts1<JSONObject> gvJson = this.k;
        F = ks1.a(new gv(gvDv, (ts1) gvA81, gvJson));
        // Five singles (B1, C1, A, D, E) and three sets (D1, E1, F). The merged G feeds t10,
        // giving H, which c(), I, d() and e() read.
        ss1 w10Builder = qs1.a(5, 3);
        ts1<f60<w10>> parentW10B1 = D0.B1;
        w10Builder.a.add(parentW10B1);
        ts1<f60<w10>> parentW10C1 = D0.C1;
        w10Builder.a.add(parentW10C1);
        ts1<Set<f60<w10>>> parentW10SetD1 = D0.D1;
        w10Builder.b.add(parentW10SetD1);
        ts1<Set<f60<w10>>> parentW10SetE1 = D0.E1;
        w10Builder.b.add(parentW10SetE1);
        ts1<f60<w10>> aProvider = A;
        w10Builder.a.add(aProvider);
        ts1<f60<w10>> dProvider = D;
        w10Builder.a.add(dProvider);
        ts1<f60<w10>> eProvider = E;
        w10Builder.a.add(eProvider);
        ts1<Set<f60<w10>>> fProvider = F;
        w10Builder.b.add(fProvider);
        G = w10Builder.a();
        ts1<Set<f60<w10>>> t10W10Set = G;
        H = ks1.a(new t10(t10W10Set));
        I = ks1.a(k80.a(H, this.g));
        J = k70.a(adModule, I);
        ys p70Parent = D0;
        K = p70.a(adModule, p70Parent.k, ys.b(p70Parent));
        L = i70.a(adModule);
        ts1<gg> o80Gg = K;
        ys o80Parent = D0;
        // M is also read directly in g(), where its value is paired with vk.f; N wraps the same
        // provider for the j10 set.
        M = ks1.a(o80.a(o80Gg, o80Parent.k, o80Parent.d2.t, L, b80.a));
        N = r70.a(adModule, M, (ts1) z71.a);
        // Four singles (w1, A1, y, N) and three sets (x1, y1, J).
        ss1 j10Builder = qs1.a(4, 3);
        ts1<f60<j10>> parentJ10W1 = D0.w1;
        j10Builder.a.add(parentJ10W1);
        ts1<Set<f60<j10>>> parentJ10SetX1 = D0.x1;
        j10Builder.b.add(parentJ10SetX1);
        ts1<Set<f60<j10>>> parentJ10SetY1 = D0.y1;
        j10Builder.b.add(parentJ10SetY1);
        ts1<f60<j10>> parentJ10A1 = D0.A1;
        j10Builder.a.add(parentJ10A1);
        ts1<f60<j10>> yProvider = this.y;
        j10Builder.a.add(yProvider);
        ts1<Set<f60<j10>>> jProvider = J;
        j10Builder.b.add(jProvider);
        ts1<f60<j10>> nProvider = N;
        j10Builder.a.add(nProvider);
        O = j10Builder.a();
        ts1<Set<f60<j10>>> k20J10Set = O;
        // P is read by e0 (through yy), by C0, and on each d() or e() call.
        P = ks1.a(new k20(k20J10Set));
        ts1<ru> rzRu = this.x;
        a81 rzA81 = z71.a;
        Q = new rz(rzRu, (ts1) rzA81);
        // Three singles (G1, H1, Q) and two sets (I1, J1). R yields S, which b() returns and which
        // d(), e() and C0 read.
        ss1 y52Builder = qs1.a(3, 2);
        ts1<f60<y52>> parentY52G1 = D0.G1;
        y52Builder.a.add(parentY52G1);
        ts1<f60<y52>> parentY52H1 = D0.H1;
        y52Builder.a.add(parentY52H1);
        ts1<Set<f60<y52>>> parentY52SetI1 = D0.I1;
        y52Builder.b.add(parentY52SetI1);
        ts1<Set<f60<y52>>> parentY52SetJ1 = D0.J1;
        y52Builder.b.add(parentY52SetJ1);
        ts1<f60<y52>> qProvider = Q;
        y52Builder.a.add(qProvider);
        R = y52Builder.a();
        ts1<Set<f60<y52>>> k10Y52Set = R;
        S = ks1.a(new k10(k10Y52Set));
        ts1<e51> m60E51 = this.g;
        // ys.a(D0) is also an argument of the uu call that builds x.
        ts1 m60Source = ys.a(D0);
        T = ks1.a(new m60(m60E51, m60Source));
        ts1<n60> szN60 = T;
        a81 szA81 = z71.a;
        U = new sz(szN60, (ts1) szA81);
        ss1 k60Builder = qs1.a(1, 1);
        ts1<Set<f60<k60>>> parentK60Set = D0.K1;
        k60Builder.b.add(parentK60Set);
        ts1<f60<k60>> uProvider = U;
        k60Builder.a.add(uProvider);
        V = k60Builder.a();
        ts1<Set<f60<k60>>> l60K60Set = V;
        W = ks1.a(new l60(l60K60Set));
        ts1 d00Source = this.h;
        X = ks1.a(new d00(this.a, d00Source));
        ts1<ru> wzRu = this.x;
        a81 wzA81 = z71.a;
        Y = new wz(wzRu, (ts1) wzA81);
        ys i80Parent = D0;
        // Z is shared by a0 (m70) and h0 (o70), so one provider ends up in both the p20 set and
        // the k30 set.
        Z = ks1.a(i80.a(i80Parent.k, this.q, this.g, i80Parent.d2.j, b80.a));
        this.a0 = m70.a(adModule, Z);
        ys l70Parent = D0;
        this.b0 = l70.a(adModule, l70Parent.P, l70Parent.d2.j, this.g, ys.b(l70Parent));
        // Eight singles (L1, M1, N1, R1, X, Y, a0, b0) and three sets (O1, P1, Q1). R1 is added
        // after the sets, which leaves the counts unchanged.
        ss1 p20Builder = qs1.a(8, 3);
        ts1<f60<p20>> parentP20L1 = D0.L1;
        p20Builder.a.add(parentP20L1);
        ts1<f60<p20>> parentP20M1 = D0.M1;
        p20Builder.a.add(parentP20M1);
        ts1<f60<p20>> parentP20N1 = D0.N1;
        p20Builder.a.add(parentP20N1);
        ts1<Set<f60<p20>>> parentP20SetO1 = D0.O1;
        p20Builder.b.add(parentP20SetO1);
        ts1<Set<f60<p20>>> parentP20SetP1 = D0.P1;
        p20Builder.b.add(parentP20SetP1);
        ts1<Set<f60<p20>>> parentP20SetQ1 = D0.Q1;
        p20Builder.b.add(parentP20SetQ1);
        ts1<f60<p20>> parentP20R1 = D0.R1;
        p20Builder.a.add(parentP20R1);
        ts1<f60<p20>> xProvider = X;
        p20Builder.a.add(xProvider);
        ts1<f60<p20>> yP20Provider = Y;
        p20Builder.a.add(yP20Provider);
        ts1<f60<p20>> a0Provider = this.a0;
        p20Builder.a.add(a0Provider);
        ts1<f60<p20>> b0Provider = this.b0;
        p20Builder.a.add(b0Provider);
        this.c0 = p20Builder.a();
        ts1<Set<f60<p20>>> q20P20Set = this.c0;
        // d0 is read by d(), e() and g() on each call.
        d0 = ks1.a(new q20(q20P20Set));
        ts1<f20> yyF20 = P;
        // e0 is read by zz (giving f0, which also takes a) and directly by g().
        this.e0 = ks1.a(new yy(yyF20));
        ts1<zy> zzZy = this.e0;
        this.f0 = new zz(this.a, zzZy);
        this.g0 = ks1.a(nv.a(this.o, (ts1) z71.a, this.k));
        this.h0 = o70.a(adModule, Z);
        // Two singles (f0, h0) and two sets (W1, g0).
        ss1 k30Builder = qs1.a(2, 2);
        ts1<Set<f60<c.d.b.a.a.t.a.o>>> parentK30Set = D0.W1;
        k30Builder.b.add(parentK30Set);
        ts1<f60<c.d.b.a.a.t.a.o>> f0Provider = this.f0;
        k30Builder.a.add(f0Provider);
        ts1<Set<f60<c.d.b.a.a.t.a.o>>> g0Provider = this.g0;
        k30Builder.b.add(g0Provider);
        ts1<f60<c.d.b.a.a.t.a.o>> h0Provider = this.h0;
        k30Builder.a.add(h0Provider);
        this.i0 = k30Builder.a();
        ts1<Set<f60<c.d.b.a.a.t.a.o>>> k30Set = this.i0;
        this.j0 = ks1.a(new k30(k30Set));
        // Only the parent's X1 set feeds k0, and l0 is read by d() and e().
        ss1 y60Builder = qs1.a(0, 1);
        ts1<Set<f60<c.d.b.a.a.n.a_2>>> parentY60Set = D0.X1;
        y60Builder.b.add(parentY60Set);
        this.k0 = y60Builder.a();
        ts1<Set<f60<c.d.b.a.a.n.a_2>>> y60Set = this.k0;
        l0 = ks1.a(new y60(y60Set));
        ts1<qh0> c00Qh0 = this.z;
        a81 c00A81 = z71.a;
        this.m0 = ks1.a(new c00(c00Qh0, (ts1) c00A81));
        ss1 d40Builder = qs1.a(1, 0);
        ts1<f60<d40>> m0Provider = this.m0;
        d40Builder.a.add(m0Provider);
        this.n0 = d40Builder.a();
        ts1<Set<f60<d40>>> e40D40Set = this.n0;
        o0 = ks1.a(new e40(e40D40Set));
        // Chain: u feeds p0, q70 turns p0 into the set provider q0, which alone forms r0. c60
        // builds s0 from r0, and v70 joins j0 with s0 into t0.
        p0 = ks1.a(m80.a(this.u));
        this.q0 = q70.a(p0);
        ss1 y50Builder = qs1.a(0, 1);
        ts1<Set<f60<y50>>> q0Provider = this.q0;
        y50Builder.b.add(q0Provider);
        r0 = y50Builder.a();
        s0 = ks1.a(c60.a(r0));
        t0 = ks1.a(v70.a(this.j0, s0));
        ts1<dv> kvDv = this.o;
        a81 kvA81 = z71.a;
        ts1<JSONObject> kvJson = this.k;
        this.u0 = ks1.a(new kv(kvDv, (ts1) kvA81, kvJson));
        // Two set providers (the parent's b2 and the local u0) and no singles. v0 then feeds g60
        // together with P and g.
        ss1 s22Builder = qs1.a(0, 2);
        ts1<Set<f60<s22>>> parentS22Set = D0.b2;
        s22Builder.b.add(parentS22Set);
        ts1<Set<f60<s22>>> u0Provider = this.u0;
        s22Builder.b.add(u0Provider);
        this.v0 = s22Builder.a();
        ts1<Context> g60Context = D0.P;
        ts1<Set<f60<s22>>> g60S22Set = this.v0;
        ts1<e51> g60E51 = this.g;
        w0 = ks1.a(new g60(g60Context, g60S22Set, g60E51));
        ys f10Parent = D0;
        ts1<Context> f10Context = f10Parent.P;
        is f10Is = f10Parent.d2;
        // x0 comes from the local f instance plus parent values and g; y0 (with e) and C0 both
        // read it.
        this.x0 = ks1.a(f10.a(f, f10Context, f10Is.j, this.g, f10Is.P));
        ts1<Context> xzContext = D0.P;
        ts1<eg> xzEg = this.x0;
        y0 = ks1.a(new xz(e, xzContext, xzEg));
        this.z0 = t70.a(adModule, D0.d2.c_4);
        // One parent set (c2) plus z0 from the module; A0 then gives B0 for C0.
        ss1 z30Builder = qs1.a(1, 1);
        ts1<Set<f60<z30>>> parentZ30Set = D0.c2;
        z30Builder.b.add(parentZ30Set);
        ts1<f60<z30>> z0Provider = this.z0;
        z30Builder.a.add(z0Provider);
        A0 = z30Builder.a();
        ts1<Set<f60<z30>>> a40Z30Set = A0;
        B0 = ks1.a(new a40(a40Z30Set));
        ts1<i10> tf0I10 = S;
        ts1<f20> tf0F20 = P;
        ys tf0Parent = D0;
        ts1<s20> tf0S20 = tf0Parent.a2;
        ts1<x20> tf0X20 = this.j0;
        ts1<g40> tf0G40 = tf0Parent.V1;
        is tf0Is = tf0Parent.d2;
        // Takes thirteen providers, several of them from the parent. Since B0, w0, y0 and x0 are
        // all arguments, it must come after them, and f() returns its value.
        C0 = ks1.a(tf0.a(tf0I10, tf0F20, tf0S20, tf0X20, tf0G40, tf0Is.c_4, w0, this.o, y0, this.u, this.x0, tf0Is.x, B0));
    }

    @Override
    public final kf0 f() {
        return C0.get();
    }

    @Override
    public final y10 a() {
        return u.get();
    }

    @Override
    public final i10 b() {
        return S.get();
    }

    @Override
    public final r10 c() {
        return H.get();
    }

    @Override
    public final xr0 d() {
        // Reads eight values at call time, one of them from the parent's V1. e() passes the
        // identical eight, in the same order, to rr0.
        i10 i10Value = S.get();
        r10 r10Value = H.get();
        f20 f20Value = P.get();
        o20 o20Value = d0.get();
        g40 g40Value = D0.V1.get();
        x20 x20Value = j0.get();
        t60 t60Value = l0.get();
        c40 c40Value = o0.get();
        return new xr0(i10Value, r10Value, f20Value, o20Value, g40Value, x20Value, t60Value, c40Value);
    }

    @Override
    public final rr0 e() {
        i10 i10Value = S.get();
        r10 r10Value = H.get();
        f20 f20Value = P.get();
        o20 o20Value = d0.get();
        g40 g40Value = D0.V1.get();
        x20 x20Value = j0.get();
        t60 t60Value = l0.get();
        c40 c40Value = o0.get();
        return new rr0(i10Value, r10Value, f20Value, o20Value, g40Value, x20Value, t60Value, c40Value);
    }

    @Override
    public final c70 g() {
        // Builds ey from fresh calls on the ad context (wy.a, uy.a, xy.a) and from u, d0 and the
        // parent's h.k. uy.a is called twice, once for ey and once for e10.
        m51 m51Value = wy.a(c_4);
        e51 e51Value = uy.a(c_4);
        y10 y10Value = u.get();
        o20 o20Value = d0.get();
        q31 q31Value = D0.h.k;
        e51 e10E51 = uy.a(c_4);
        String e10Text = xy.a(c_4);
        e10 e10Value = new e10(e10E51, e10Text);
        ey eyValue = new ey(m51Value, e51Value, y10Value, o20Value, q31Value, e10Value);
        Context context = D0.P.get();
        cp cpValue = d.b;
        l80 l80Value = M.get();
        sd1 sd1Value = vk.f;
        // The listener pairs M's current value with vk.f. It goes to b_2.a with the null message,
        // then is wrapped by rb1.a and s50.
        f60 listener = new f60<>(l80Value, sd1Value);
        c.d.b.a.e.o.p.b_2.a(listener, "Cannot return null from a non-@Nullable @Provides method");
        rb1 rb1Value = rb1.a(listener);
        s50 s50Value = new s50(rb1Value);
        // The module's a field goes through the same b_2.a call before being passed to c70
        // alongside d.b.
        g80 g80Value = d.a;
        c.d.b.a.e.o.p.b_2.a(g80Value, "Cannot return null from a non-@Nullable @Provides method");
        zy zyValue = e0.get();
        // The last two c70 arguments are e0's value and the value of the parent d2's T provider.
        y91 y91Value = D0.d2.T.get();
        return new c70(eyValue, context, cpValue, s50Value, g80Value, zyValue, y91Value);
    }
}
