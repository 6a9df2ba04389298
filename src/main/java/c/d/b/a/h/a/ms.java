/*
 * Builds a provider graph that extends ga0, drawing shared providers from the parent ns (mostly
 * through its l2 field) and from the three modules passed in. The constructor creates every ts1
 * field in dependency order. The overridden accessors then call get() on selected providers to
 * return r10, y10, i10 and s90, plus two aggregate objects built from the same eight values.
 * Set-valued bindings are assembled with qs1 builders: builder.a collects single f60 providers,
 * builder.b collects whole-set providers, and each resulting set feeds one consumer provider.
 */
package c.d.b.a.h.a;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

public final class ms extends ga0 {
    public final ns G0;
    /**
     * A single a00 instance, passed to the p, T and Y providers, so all three receive the same
     * object.
     */
    public final a00 a = new a00();
    public final qa0 b;
    public final g90 c_4;
    public ts1<s8> d;
    public ts1<e51> e;
    public ts1<JSONObject> f;
    public ts1<ha0> g;
    public ts1<ia0> h;
    public ts1<JSONObject> i;
    public ts1<o22> j;
    public ts1<av> k;
    public ts1<tu> l;
    public ts1<dv> m;
    public ts1<Set<f60<v10>>> n;
    public ts1 o;
    public ts1<f60<v10>> p;
    public ts1<Set<f60<v10>>> q;
    public ts1<y10> r;
    public ts1<m51> s;
    public ts1<View> t;
    public ts1<ru> u;
    public ts1<f60<j10>> v;
    public ts1<Set<f60<j10>>> w;
    public ts1<f20> x;
    public ts1<f60<y52>> y;
    public ts1<Set<f60<y52>>> z;
    public ts1<i10> A;
    public ts1<Set<f60<w10>>> B;
    public ts1<qh0> C;
    public ts1<f60<w10>> D;
    public ts1<kt0> E;
    public ts1<f60<o30>> F;
    public ts1<Set<f60<o30>>> G;
    public ts1<j30> H;
    public ts1<f60<w10>> I;
    public ts1<f60<w10>> J;
    public ts1<da0> K;
    public ts1<rb0> L;
    public ts1<f60<w10>> M;
    public ts1<Set<f60<w10>>> N;
    public ts1<r10> O;
    public ts1<n60> P;
    public ts1<f60<k60>> Q;
    public ts1<Set<f60<k60>>> R;
    public ts1<j60> S;
    public ts1<f60<p20>> T;
    public ts1<f60<p20>> U;
    public ts1<Set<f60<p20>>> V;
    public ts1<o20> W;
    public ts1<zy> X;
    public ts1<f60<c.d.b.a.a.t.a.o>> Y;
    public ts1<Set<f60<c.d.b.a.a.t.a.o>>> Z;
    public ts1<x20> a0;
    public ts1<Set<f60<c.d.b.a.a.n.a_2>>> b0;
    public ts1<t60> c0;
    public ts1<f60<d40>> d0;
    public ts1<Set<f60<d40>>> e0;
    public ts1<c40> f0;
    public ts1<String> g0;
    public ts1<e10> h0;
    public ts1<ey> i0;
    public ts1<ce0> j0;
    public ts1<db0> k0;
    public ts1<Set<f60<s22>>> l0;
    public ts1<Set<f60<s22>>> m0;
    public ts1<e60> n0;
    public ts1<d90> o0;
    public ts1<ma0> p0;
    public ts1<o22> q0;
    public ts1<mv> r0;
    public ts1<kb0> s0;
    public ts1<q90> t0;
    public ts1<y90> u0;
    public ts1<ab0> v0;
    public ts1<s90> w0;
    public ts1<ud0> x0;
    public ts1<sd0> y0;
    public ts1<xd0> z0;
    public ts1<od0> A0;
    public ts1<wd0> B0;
    public ts1<gg> C0;
    public ts1<le0> D0;
    public ts1<e60> E0;
    public ts1<fd0> F0;

    public ms(ns parent, vy adModule, qa0 viewModule, g90 jsonModule, ls ignored) {
        super();
        this.G0 = parent;
        this.b = viewModule;
        this.c_4 = jsonModule;
        // Wires the providers of this component's object graph.
        this.d = ks1.a(new iv(G0.l2.O));
        // Every provider receives field values when it is constructed. A field must therefore be
        // assigned before any later line passes it; reordering would hand a null to that
        // constructor.
        this.e = new uy(adModule);
        this.f = new i90(jsonModule);
        this.g = ks1.a(new ja0(this.e, this.f));
        this.h = new l90(jsonModule, this.g);
        this.i = ks1.a(new j90(jsonModule, this.h));
        this.j = ks1.a(new jv(this.e, G0.l2.j, this.i, y80.a));
        this.k = ks1.a(new zu(G0.o, this.j));
        this.l = ks1.a(new hv(this.j, this.d, (ts1) x71.a));
        this.m = ks1.a(ev.a(this.d, this.k, G0.l2.c_4, this.l, G0.l2.g));
        this.n = ks1.a(new lv(this.m, (ts1) z71.a, this.i));
        this.o = ks1.a(new o00(G0.E, this.e, G0.l2.N));
        this.p = ks1.a(new e00(this.a, this.o));
        // In qs1.a(1, 3), the first count matches the single providers later added to builder.a
        // (here p). The second matches the whole-set providers added to builder.b (here the two
        // parent sets and n). Every later call keeps this pairing; for example, the (6, 3) builder
        // for N receives six a entries and three b entries. Keep both counts in step when adding a
        // binding.
        ss1 builder = qs1.a(1, 3);
        builder.b.add(ns.f(G0));
        builder.b.add(ns.e(G0));
        builder.b.add(this.n);
        builder.a.add(this.p);
        this.q = builder.a();
        this.r = ks1.a(new b20(this.q));
        this.s = new wy(adModule);
        this.t = ta0.a(viewModule);
        this.u = ks1.a(uu.a(G0.o, this.s, this.e, G0.a1, this.t, G0.l2.x));
        this.v = new uz(this.u, (ts1) z71.a);
        // The builder variable is reused. Each builder.a() result is stored in its field before
        // the next qs1.a call replaces the builder.
        builder = qs1.a(2, 2);
        builder.a.add(ns.i(G0));
        builder.b.add(ns.h(G0));
        builder.b.add(ns.g(G0));
        builder.a.add(this.v);
        this.w = builder.a();
        this.x = ks1.a(new k20(this.w));
        this.y = new rz(this.u, (ts1) z71.a);
        builder = qs1.a(3, 2);
        builder.a.add(ns.m(G0));
        builder.a.add(ns.l(G0));
        builder.b.add(ns.k(G0));
        builder.b.add(ns.j(G0));
        builder.a.add(this.y);
        this.z = builder.a();
        this.A = ks1.a(new k10(this.z));
        this.B = ks1.a(new gv(this.m, (ts1) z71.a, this.i));
        this.C = ks1.a(new th0(ns.n(G0), G0.l2.q, this.e, G0.o));
        this.D = ks1.a(new b00(this.C, (ts1) z71.a));
        this.E = ks1.a(pa0.a());
        this.F = ra0.a(this.E, (ts1) z71.a);
        builder = qs1.a(1, 1);
        builder.b.add(ns.o(G0));
        builder.a.add(this.F);
        this.G = builder.a();
        this.H = ks1.a(new l30(this.G, this.e));
        this.I = new ez(this.H, (ts1) z71.a);
        this.J = new tz(this.u, (ts1) z71.a);
        this.K = wa0.a(viewModule);
        this.L = ks1.a(new ub0(this.K, this.h));
        this.M = new o90(jsonModule, this.L);
        builder = qs1.a(6, 3);
        builder.a.add(ns.s(G0));
        builder.a.add(ns.r(G0));
        builder.b.add(ns.q(G0));
        builder.b.add(ns.p(G0));
        builder.b.add(this.B);
        builder.a.add(this.D);
        builder.a.add(this.I);
        builder.a.add(this.J);
        builder.a.add(this.M);
        this.N = builder.a();
        this.O = ks1.a(new t10(this.N));
        this.P = ks1.a(new m60(this.e, G0.a1));
        this.Q = new sz(this.P, (ts1) z71.a);
        builder = qs1.a(1, 1);
        builder.b.add(ns.t(G0));
        builder.a.add(this.Q);
        this.R = builder.a();
        this.S = ks1.a(new l60(this.R));
        this.T = ks1.a(new d00(this.a, this.o));
        this.U = new wz(this.u, (ts1) z71.a);
        builder = qs1.a(6, 3);
        builder.a.add(ns.A(G0));
        builder.a.add(ns.z(G0));
        builder.a.add(ns.y(G0));
        builder.b.add(ns.x(G0));
        builder.b.add(ns.w(G0));
        builder.b.add(ns.v(G0));
        builder.a.add(ns.u(G0));
        builder.a.add(this.T);
        builder.a.add(this.U);
        this.V = builder.a();
        this.W = ks1.a(new q20(this.V));
        this.X = ks1.a(new yy(this.x));
        this.Y = new zz(this.a, this.X);
        builder = qs1.a(1, 1);
        builder.b.add(ns.a(G0));
        builder.a.add(this.Y);
        this.Z = builder.a();
        this.a0 = ks1.a(new k30(this.Z));
        // With zero single entries, b0 is built only from the parent's set ns.b(G0). The (1, 0)
        // builder for e0 below is the mirror case: one single provider and no sets.
        builder = qs1.a(0, 1);
        builder.b.add(ns.b(G0));
        this.b0 = builder.a();
        this.c0 = ks1.a(new y60(this.b0));
        this.d0 = ks1.a(new c00(this.C, (ts1) z71.a));
        builder = qs1.a(1, 0);
        builder.a.add(this.d0);
        this.e0 = builder.a();
        this.f0 = ks1.a(new e40(this.e0));
        this.g0 = new xy(adModule);
        this.h0 = new d10(this.e, this.g0);
        this.i0 = vz.a(this.s, this.e, this.r, this.W, ns.c(G0), this.h0);
        this.j0 = new n90(jsonModule);
        this.k0 = ks1.a(new hb0(this.j0, G0.l2.g));
        this.l0 = ks1.a(new kv(this.m, (ts1) z71.a, this.i));
        builder = qs1.a(0, 2);
        // This set merges a set held directly on the parent (h2) with the locally built l0. Both
        // have type Set<f60<s22>>, so both go into builder.b.
        builder.b.add(G0.h2);
        builder.b.add(this.l0);
        this.m0 = builder.a();
        this.n0 = ks1.a(new g60(G0.E, this.m0, this.e));
        this.o0 = ks1.a(new h90(G0.E, G0.l0, this.f, this.j0, this.K, G0.l2.x, this.O, this.A, this.e,
                G0.l2.j, G0.l, this.m, this.k0, G0.l2.g, this.n0, G0.a1));
        this.p0 = new k90(jsonModule, this.o0);
        this.q0 = ks1.a(new p90(G0.l2.j, y80.a));
        this.r0 = ks1.a(new r90(this.q0, G0.l2.c_4, G0.E, G0.l2.g));
        this.s0 = new pb0(G0.o, G0.q1, this.j0, this.r0, this.p0);
        this.t0 = t90.a(this.K);
        this.u0 = ks1.a(ba0.a(this.t0));
        this.v0 = eb0.a(ns.d(G0), G0.l, this.h, this.K, this.s0, G0.l2.c_4, (ts1) z71.a, this.u0);
        // The providers x0 to B0 need w0, and the provider later set into w0 needs x0 to B0. The
        // is1 placeholder lets this cycle be built before either side exists.
        this.w0 = new is1<>();
        this.x0 = ks1.a(td0.a(this.g0, this.w0, this.K));
        this.y0 = ks1.a(rd0.a(this.g0, this.w0, this.K));
        this.z0 = ks1.a(ae0.a(this.g0, this.w0, this.K));
        this.A0 = ks1.a(pd0.a(this.w0, this.K));
        this.B0 = ks1.a(yd0.a(G0.o, this.K, this.v0, this.w0));
        this.C0 = ua0.a(viewModule, G0.o, G0.l);
        // w0 was handed out before its target existed; the target is set here.
        is1.a(this.w0,
                ks1.a(z90.a(this.i0, G0.l2.c_4, this.K, this.p0, this.v0, this.h, G0.l0, this.x0, this.y0, this.z0,
                this.A0, this.B0, this.C0, G0.l2.x, G0.l2.j, G0.o, this.u0, this.E)));
        this.D0 = ks1.a(new pe0(this.A, this.x, G0.k2, this.a0, G0.d2));
        this.E0 = ks1.a(new m90(G0.E, this.e));
        this.F0 = ks1.a(new md0(G0.l2.c_4, this.r0, this.E0));
    }

    /**
     * This accessor and the two after it call get() on each invocation, returning the values from
     * O, r and A respectively.
     */
    @Override public final r10 c() {
        return this.O.get();
    }

    @Override public final y10 a() {
        return this.r.get();
    }

    @Override public final i10 b() {
        return this.A.get();
    }

    /**
     * Gathers eight values in the order of xr0's constructor, including the parent's d2. Method
     * e() passes the same eight values in the same order to rr0.
     */
    @Override public final xr0 d() {
        return new xr0(this.A.get(), this.O.get(),
                this.x.get(), this.W.get(),
                this.G0.d2.get(), this.a0.get(),
                this.c0.get(), this.f0.get());
    }

    @Override public final rr0 e() {
        return new rr0(this.A.get(), this.O.get(), this.x.get(),
                this.W.get(), this.G0.d2.get(), this.a0.get(),
                this.c0.get(), this.f0.get());
    }

    /**
     * Reads through w0, so it relies on the is1.a call in the constructor having set the
     * placeholder's target.
     */
    @Override public final s90 f() {
        return this.w0.get();
    }
}
