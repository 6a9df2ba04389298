/*
 * Builds a graph of ts1 providers for one scope from a parent component ft, a module vy and a
 * holder we0, then hands out objects from that graph through the overridden accessors. The
 * constructor assigns each provider field in dependency order: each new provider is built from
 * providers already assigned here or read from the parent's fields. Many are grouped into
 * set-valued providers through qs1 builders. The accessors only call get() on these fields, so
 * they rely on the constructor having finished; g() also builds a ve0 by hand from provider
 * results and freshly made objects.
 */
package c.d.b.a.h.a;

import android.content.Context;
import android.view.View;

import java.util.Set;

import org.json.JSONObject;

/**
 * Implements the xe0 accessors a() to h() on top of the provider fields assigned in the
 * constructor.
 */
public final class et extends xe0 {

    public final vy c_4;
    public final we0 d;
    public final yz e;
    public final g10 f;
    public final ft K0;
    public et(final ft component, final vy module, final we0 holder,
                                ls options) {
        this.c_4 = module;
        this.d = holder;
        this.K0 = component;
        this.e = new yz();
        this.f = new g10();

        // g is assigned first because most later providers read it; a field read before its
        // assignment is still null here and would be captured as null.
        g = new uy(module);
        h = ks1.a(new o00(component.P, this.g, component.c2.N));
        // Field a is set by its declaration initializer, which Java runs before this constructor
        // body, so it is already non-null here; the same holds for b at s.
        i = ks1.a(new e00(this.a, this.h));
        j = ks1.a(new iv(component.c2.O));
        k = ks1.a(new qv(g));
        l = ks1.a(new jv(this.g, component.c2.j, this.k, ff0.a));
        m = ks1.a(new zu(component.k, this.l));
        n = ks1.a(new hv(this.l, this.j, (ts1) x71.a));
        o = ks1.a(ev.a(j, this.m,
                component.c2.c_4, n, component.c2.g));
        p = ks1.a(new lv(o, (ts1) z71.a, k));
        q = u70.a(d);
        r = new ag0(q);
        s = new cg0(b, r);
        // list "a" takes single providers, list "b" takes providers of whole sets
        final ss1 framework1 = qs1.a(2, 3);
        framework1.b.add(component.s1);
        framework1.b.add(component.t1);
        framework1.a.add(i);
        framework1.b.add(p);
        framework1.a.add(s);
        // t merges all five contributions; u is built from it and backs both a() and the
        // loadEmitter in g().
        t = framework1.a();
        u = ks1.a(new b20(t));
        v = new wy(module);
        w = s70.a(d);
        x = ks1.a(uu.a(component.k, v, g,
                ft.b(component), w, component.c2.x));
        y = new uz(x, (ts1) z71.a);
        z = ks1.a(new th0(component.u,
                component.c2.q, this.g, component.k));
        A = ks1.a(new b00(z, (ts1) z71.a));
        // builder is reassigned to a fresh qs1 builder for each set, so each builder.a() covers
        // only what was added since the last qs1.a call; here 0 singles and 1 set provider (D1).
        ss1 builder = qs1.a(0, 1);
        builder.b.add(component.D1);
        B = builder.a();
        C = ks1.a(new l30(B, g));
        D = new ez(C, (ts1) z71.a);
        E = new tz(x, (ts1) z71.a);
        F = ks1.a(new gv(o, (ts1) z71.a, k));
        // 5 singles (z1, A1, A, D, E) and 3 sets (B1, C1, F); G feeds H, which c() returns and
        // which I, J and N build on.
        builder = qs1.a(5, 3);
        builder.a.add(component.z1);
        builder.a.add(component.A1);
        builder.b.add(component.B1);
        builder.b.add(component.C1);
        builder.a.add(A);
        builder.a.add(D);
        builder.a.add(E);
        builder.b.add(F);
        G = builder.a();
        H = ks1.a(new t10(G));
        I = ks1.a(k80.a(H, this.g));
        J = k70.a(d, I);
        K = p70.a(d, component.k, ft.c(component));
        L = i70.a(d);
        M = ks1.a(o80.a(K,
                component.k, component.c2.t, L, df0.a));
        N = r70.a(d, M, (ts1) z71.a);
        // 4 singles (u1, y1, y, N) and 3 sets (v1, w1, J); the result O backs P, which e0, w0, I0,
        // J0, d() and e() all read.
        builder = qs1.a(4, 3);
        builder.a.add(component.u1);
        builder.b.add(component.v1);
        builder.b.add(component.w1);
        builder.a.add(component.y1);
        builder.a.add(y);
        builder.b.add(J);
        builder.a.add(N);
        O = builder.a();
        P = ks1.a(new k20(O));
        Q = new rz(x, (ts1) z71.a);
        // 3 singles (E1, F1, Q) and 2 sets (G1, H1); R backs S, which b() returns.
        builder = qs1.a(3, 2);
        builder.a.add(component.E1);
        builder.a.add(component.F1);
        builder.b.add(component.G1);
        builder.b.add(component.H1);
        builder.a.add(Q);
        R = builder.a();
        S = ks1.a(new k10(R));
        T = ks1.a(new m60(g, ft.b(component)));
        U = new sz(T, (ts1) z71.a);
        builder = qs1.a(1, 1);
        builder.b.add(component.I1);
        builder.a.add(U);
        V = builder.a();
        W = ks1.a(new l60(V));
        X = ks1.a(new d00(a, h));
        Y = new wz(x, (ts1) z71.a);
        Z = ks1.a(i80.a(component.k,
                q, g, component.c2.j, df0.a));
        a0 = m70.a(d, Z);
        b0 = l70.a(d, component.P,
                component.c2.j, g, ft.c(component));
        // 8 singles (J1, K1, L1, P1, X, Y, a0, b0) and 3 sets (M1, N1, O1); the resulting c0 backs
        // d0, the eventEmitter in g().
        builder = qs1.a(8, 3);
        builder.a.add(component.J1);
        builder.a.add(component.K1);
        builder.a.add(component.L1);
        builder.b.add(component.M1);
        builder.b.add(component.N1);
        builder.b.add(component.O1);
        builder.a.add(component.P1);
        builder.a.add(X);
        builder.a.add(Y);
        builder.a.add(a0);
        builder.a.add(b0);
        c0 = builder.a();
        d0 = ks1.a(new q20(c0));
        e0 = ks1.a(new yy(P));
        f0 = new zz(a, e0);
        g0 = ks1.a(nv.a(o, (ts1) z71.a, k));
        h0 = o70.a(d, Z);
        // 2 singles (f0, h0) and 2 sets (U1, g0); f0 depends on e0, so e0 must be assigned before
        // this point.
        builder = qs1.a(2, 2);
        builder.b.add(component.U1);
        builder.a.add(f0);
        builder.b.add(g0);
        builder.a.add(h0);
        i0 = builder.a();
        j0 = ks1.a(new k30(i0));
        builder = qs1.a(0, 1);
        builder.b.add(component.V1);
        k0 = builder.a();
        l0 = ks1.a(new y60(k0));
        m0 = ks1.a(new c00(z, (ts1) z71.a));
        builder = qs1.a(1, 0);
        builder.a.add(m0);
        n0 = builder.a();
        o0 = ks1.a(new e40(n0));
        builder = qs1.a(0, 1);
        builder.b.add(component.W1);
        p0 = builder.a();
        q0 = ks1.a(new p10(p0));
        // r0 is built from u, then s0 wraps r0 and is added to t0 as a set, so u must already
        // exist here.
        r0 = ks1.a(m80.a(u));
        s0 = q70.a(r0);
        builder = qs1.a(0, 1);
        builder.b.add(s0);
        t0 = builder.a();
        u0 = ks1.a(c60.a(t0));
        v0 = ks1.a(v70.a(j0, u0));
        w0 = ks1.a(new se0(P, g));
        x0 = new n70(d, w0);
        builder = qs1.a(1, 0);
        builder.a.add(x0);
        y0 = builder.a();
        z0 = ks1.a(new s60(y0));
        A0 = ks1.a(new kv(o, (ts1) z71.a, k));
        builder = qs1.a(0, 2);
        builder.b.add(component.a2);
        builder.b.add(A0);
        B0 = builder.a();
        C0 = ks1.a(new g60(component.P,
                B0, this.g));
        D0 = ks1.a(f10.a(f,
                component.P, component.c2.j, g, component.c2.P));
        E0 = ks1.a(new xz(e, component.P, D0));
        F0 = t70.a(d, component.c2.c_4);
        builder = qs1.a(1, 1);
        builder.b.add(component.b2);
        builder.a.add(F0);
        G0 = builder.a();
        H0 = ks1.a(new a40(G0));
        // I0 reads S, P, j0, C0, o, E0, u, D0 and H0, so it can only be assigned after all of
        // them; f() returns it.
        I0 = ks1.a(tf0.a(S, P, ft.a(component),
                j0, component.T1, component.c2.c_4, C0,
                o, E0, u, D0,
                component.c2.x, H0));
        // J0 takes the same group of providers that d() and e() read directly, plus q0 and z0.
        J0 = ks1.a(new xq0(S,
                H, P, d0,
                q0, component.T1, l0,
                j0, z0, o0));

    }

    @Override
    public final r10 c() {
        return H.get();
    }

    @Override
    public final i10 b() {
        return S.get();
    }

    @Override
    public final y10 a() {
        return u.get();
    }

    @Override
    public final kf0 f() {
        return I0.get();
    }

    @Override
    public final p60 h() {
        return z0.get();
    }

    @Override
    public final xr0 d() {
        // Calls get() on eight providers, one of them the parent's T1, and wraps the results in a
        // new xr0 on each call.
        return new xr0(S.get(), H.get(),
                P.get(), d0.get(),
                K0.T1.get(), j0.get(), l0.get(),
                o0.get());
    }

    @Override
    public final rr0 e() {
        // Takes the same arguments in the same order as d() but builds an rr0 instead.
        return new rr0(S.get(), H.get(),
                P.get(), d0.get(),
                K0.T1.get(), j0.get(), l0.get(),
                o0.get());
    }

    @Override
    public final ve0 g() {
        final m51 viewability = wy.a(c_4);
        // sessionContext, appContext and resultContext each come from a separate uy.a(c_4) call
        // rather than from the g provider.
        final e51 sessionContext = uy.a(c_4);
        final y10 loadEmitter = u.get();
        final o20 eventEmitter = d0.get();
        final q31 vitals = K0.h.k;
        final e51 appContext = uy.a(c_4);
        final String packageName = xy.a(c_4);
        final e10 phenotype = new e10(appContext, packageName);
        final ey sessionStates = new ey(viewability, sessionContext, loadEmitter,
                eventEmitter, vitals, phenotype);
        final Context context = K0.P.get();
        final h70 moduleHolder1 = d;
        final cp client = moduleHolder1.b;
        final g80 db = moduleHolder1.a;
        // Passes db along with a message stating that a non-@Nullable @Provides method may not
        // return null; the same check is applied to storeListener below.
        c.d.b.a.e.o.p.b_2.a(db, "Cannot return null from a non-@Nullable @Provides method");
        l80 db1 = M.get();
        // Pairs the l80 from M with vk.f in an f60, then rb1.a wraps that single listener as the
        // storeListeners passed to s50.
        f60<l80> storeListener = new f60<>(db1,  vk.f);
        c.d.b.a.e.o.p.b_2.a(storeListener, "Cannot return null from a non-@Nullable @Provides method");
        rb1 storeListeners = rb1.a(storeListener);
        s50 api = new s50(storeListeners);
        n10 hooks = q0.get();
        s20 networkGraph = K0.Z1.get();
        zy clickForwarder = e0.get();
        final e51 resultContext = uy.a(c_4);
        y91 assetManager = K0.c2.T.get();
        return new ve0(sessionStates, context, client, db, api,
                hooks, networkGraph, clickForwarder, resultContext, assetManager);
    }

    /**
     * Initialized at declaration rather than in the constructor, so they are ready before the body
     * reads them (a in i, X and f0; b in s).
     */
    public final a00 a = new a00();
    public final zf0 b = new zf0();

    /**
     * Each provider field is assigned exactly once in the constructor and stays null until then;
     * the type parameter tells what its get() returns.
     */
    public ts1<e51> g;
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
    public ts1<Set<f60<s10>>> p0;
    public ts1<n10> q0;
    public ts1<j80> r0;
    public ts1<Set<f60<y50>>> s0;
    public ts1<Set<f60<y50>>> t0;
    public ts1<b60> u0;
    public ts1<w70> v0;
    public ts1<te0> w0;
    public ts1<f60<b5>> x0;
    public ts1<Set<f60<b5>>> y0;
    public ts1<p60> z0;
    public ts1<Set<f60<s22>>> A0;
    public ts1<Set<f60<s22>>> B0;
    public ts1<e60> C0;
    public ts1<eg> D0;
    public ts1<c.d.b.a.a.t.d_2> E0;
    public ts1<f60<z30>> F0;
    public ts1<Set<f60<z30>>> G0;
    public ts1<y30> H0;
    public ts1<kf0> I0;
    public ts1<uq0> J0;
}
