/*
 * Wires the object graph for one ad. The constructor turns the app-level component I0 and the
 * context and ad modules into a chain of ts1 providers, each built from providers assigned before
 * it, and gathers many of them into sets through qs1 builders. The overridden methods read these
 * providers with get() to return the shared y10, i10, r10 and kf0 nodes, or build new xr0, rr0 and
 * gw values. h() and g() assemble their results by hand from module fields and I0 instead of
 * reading l0 and t0, so edits to the inputs of those nodes need matching edits in those methods.
 */
package c.d.b.a.h.a;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzazo;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class vs extends jw {
    /**
     * Parent component; its providers (R, m, the n2 fields and the numbered set entries) are
     * shared by this graph, and g() and h() also read them directly.
     */
    public final ws I0;
    /**
     * Created here with no arguments and handed as a module object to the e00, d00 and zz
     * factories, as b is to cg0.
     */
    public final a00 a = new a00();
    public final zf0 b = new zf0();
    public final nw c_4;
    public final vy d;
    public final yz e;
    public final g10 f;
    /**
     * Request-parameter node built from the context module; many later nodes take it as input, so
     * it is assigned first.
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
    public ts1<Set<f60<j10>>> z;
    public ts1<f20> A;
    public ts1<f60<y52>> B;
    public ts1<Set<f60<y52>>> C;
    public ts1<i10> D;
    public ts1<tx> E;
    public ts1<f60<w10>> F;
    public ts1<qh0> G;
    public ts1<f60<w10>> H;
    public ts1<Set<f60<o30>>> I;
    public ts1<j30> J;
    public ts1<f60<w10>> K;
    public ts1<f60<w10>> L;
    public ts1<Set<f60<w10>>> M;
    public ts1<Set<f60<w10>>> N;
    public ts1<r10> O;
    public ts1<n60> P;
    public ts1<f60<k60>> Q;
    public ts1<Set<f60<k60>>> R;
    public ts1<j60> S;
    public ts1<f60<y20>> T;
    public ts1<Set<f60<y20>>> U;
    public ts1<t20> V;
    public ts1<vx> W;
    public ts1<f60<p20>> X;
    public ts1<zy> Y;
    public ts1<f60<c.d.b.a.a.t.a.o>> Z;
    public ts1<Set<f60<c.d.b.a.a.t.a.o>>> a0;
    public ts1<x20> b0;
    public ts1<Set<f60<c.d.b.a.a.n.a_2>>> c0;
    public ts1<t60> d0;
    public ts1<f60<d40>> e0;
    public ts1<Set<f60<d40>>> f0;
    public ts1<c40> g0;
    public ts1<Set<f60<p20>>> h0;
    public ts1<f60<p20>> i0;
    public ts1<f60<p20>> j0;
    public ts1<f60<p20>> k0;
    public ts1<Set<f60<p20>>> l0;
    public ts1<o20> m0;
    public ts1<String> n0;
    public ts1<e10> o0;
    public ts1<ey> p0;
    public ts1<d51> q0;
    public ts1<cy> r0;
    public ts1<et0> s0;
    public ts1 t0;
    public ts1<gw> u0;
    public ts1<Set<f60<s22>>> v0;
    public ts1<gg> w0;
    public ts1<ay> x0;
    public ts1<f60<s22>> y0;
    public ts1<Set<f60<s22>>> z0;
    public ts1<Set<f60<s22>>> A0;
    public ts1<e60> B0;
    public ts1<eg> C0;
    public ts1<c.d.b.a.a.t.d_2> D0;
    public ts1<f60<z30>> E0;
    public ts1<Set<f60<z30>>> F0;
    public ts1<y30> G0;
    public ts1<kf0> H0;

    /**
     * Assignment order is dependency order: each factory receives the field values current at that
     * point, and a field not yet assigned is still null, so moving a line above the lines that
     * assign its inputs hands null to that factory. s0 is the only node bound after it is used.
     */
    vs(ws appComponent, vy contextModule, nw adModule, ls unusedModule) {
        this.I0 = appComponent;
        this.c_4 = adModule;
        this.d = contextModule;
        this.e = new yz();
        this.f = new g10();
        this.g = new uy(contextModule);
        this.h = ks1.a(new o00(I0.R, this.g, I0.n2.N));
        this.i = ks1.a(new e00(this.a, this.h));
        this.j = ks1.a(new iv(I0.n2.O));
        this.k = ks1.a(new qv(this.g));
        this.l = ks1.a(new jv(this.g, I0.n2.j, this.k, lx.a));
        this.m = ks1.a(new zu(I0.m, this.l));
        this.n = ks1.a(new hv(this.l, this.j, (ts1) x71.a));
        this.o = ks1.a(ev.a(this.j, this.m, I0.n2.c_4, this.n, I0.n2.g));
        this.p = ks1.a(new lv(this.o, (ts1) z71.a, this.k));
        this.q = new ex(adModule);
        this.r = new ag0(this.q);
        this.s = new cg0(this.b, this.r);
        // The two sizes count the adds that follow: the first counts providers added to list a,
        // the second those added to list b. Here i and s, single f60 entries, go to a and three
        // Set providers go to b, giving 2 and 3. Every builder below keeps this pairing, so adding
        // an entry means raising the matching count.
        ss1 setBuilder = qs1.a(2, 3);
        setBuilder.b.add(ws.f(I0));
        setBuilder.b.add(ws.e(I0));
        setBuilder.a.add(this.i);
        setBuilder.b.add(this.p);
        setBuilder.a.add(this.s);
        this.t = setBuilder.a();
        this.u = ks1.a(new b20(this.t));
        this.v = new wy(contextModule);
        this.w = new rw(adModule);
        this.x = ks1.a(uu.a(I0.m, this.v, this.g, ws.g(I0), this.w, I0.n2.x));
        this.y = new uz(this.x, (ts1) z71.a);
        setBuilder = qs1.a(2, 2);
        setBuilder.a.add(I0.E1);
        setBuilder.b.add(I0.F1);
        setBuilder.b.add(I0.G1);
        setBuilder.a.add(this.y);
        this.z = setBuilder.a();
        this.A = ks1.a(new k20(this.z));
        this.B = new rz(this.x, (ts1) z71.a);
        setBuilder = qs1.a(3, 2);
        setBuilder.a.add(I0.H1);
        setBuilder.a.add(I0.I1);
        setBuilder.b.add(I0.J1);
        setBuilder.b.add(I0.K1);
        setBuilder.a.add(this.B);
        this.C = setBuilder.a();
        this.D = ks1.a(new k10(this.C));
        this.E = ks1.a(new wx(I0.m, this.q, this.g, I0.n2.j));
        this.F = new xw(adModule, this.E);
        this.G = ks1.a(new th0(I0.w, I0.n2.q, this.g, I0.m));
        this.H = ks1.a(new b00(this.G, (ts1) z71.a));
        // Only one whole set from I0 feeds this node, hence sizes 0 and 1.
        setBuilder = qs1.a(0, 1);
        setBuilder.b.add(I0.P1);
        this.I = setBuilder.a();
        this.J = ks1.a(new l30(this.I, this.g));
        this.K = new ez(this.J, (ts1) z71.a);
        this.L = new tz(this.x, (ts1) z71.a);
        this.M = ks1.a(new gv(this.o, (ts1) z71.a, this.k));
        // Six single f60<w10> entries and three sets feed N, which backs the r10 node O that c()
        // returns.
        setBuilder = qs1.a(6, 3);
        setBuilder.a.add(I0.L1);
        setBuilder.a.add(I0.M1);
        setBuilder.b.add(I0.N1);
        setBuilder.b.add(I0.O1);
        setBuilder.a.add(this.F);
        setBuilder.a.add(this.H);
        setBuilder.a.add(this.K);
        setBuilder.a.add(this.L);
        setBuilder.b.add(this.M);
        this.N = setBuilder.a();
        this.O = ks1.a(new t10(this.N));
        this.P = ks1.a(new m60(this.g, ws.g(I0)));
        this.Q = new sz(this.P, (ts1) z71.a);
        setBuilder = qs1.a(1, 1);
        setBuilder.b.add(I0.Q1);
        setBuilder.a.add(this.Q);
        this.R = setBuilder.a();
        this.S = ks1.a(new l60(this.R));
        this.T = dz.a(this.J, (ts1) z71.a);
        setBuilder = qs1.a(1, 1);
        setBuilder.b.add(I0.V1);
        setBuilder.a.add(this.T);
        this.U = setBuilder.a();
        this.V = ks1.a(v20.a(this.U));
        this.W = ks1.a(yx.a(this.g, this.O, this.V));
        this.X = ks1.a(new d00(this.a, this.h));
        this.Y = ks1.a(new yy(this.A));
        this.Z = new zz(this.a, this.Y);
        setBuilder = qs1.a(1, 1);
        setBuilder.b.add(I0.a2);
        setBuilder.a.add(this.Z);
        this.a0 = setBuilder.a();
        this.b0 = ks1.a(new k30(this.a0));
        setBuilder = qs1.a(0, 1);
        setBuilder.b.add(I0.b2);
        this.c0 = setBuilder.a();
        this.d0 = ks1.a(new y60(this.c0));
        this.e0 = ks1.a(new c00(this.G, (ts1) z71.a));
        setBuilder = qs1.a(1, 0);
        setBuilder.a.add(this.e0);
        this.f0 = setBuilder.a();
        this.g0 = ks1.a(new e40(this.f0));
        this.h0 = new uw(adModule, this.W);
        this.i0 = new ww(adModule, this.E);
        this.j0 = new vw(adModule, I0.R, I0.n2.j, this.g, I0.W);
        this.k0 = new wz(this.x, (ts1) z71.a);
        // Eight single f60<p20> entries go to a and four sets to b. h() rebuilds the same p20
        // listener set entry by entry, so both must stay in step.
        setBuilder = qs1.a(8, 4);
        setBuilder.a.add(I0.R1);
        setBuilder.a.add(I0.S1);
        setBuilder.a.add(I0.T1);
        setBuilder.b.add(ws.c(I0));
        setBuilder.b.add(ws.b(I0));
        setBuilder.b.add(ws.a(I0));
        setBuilder.a.add(I0.U1);
        setBuilder.b.add(this.h0);
        setBuilder.a.add(this.i0);
        setBuilder.a.add(this.j0);
        setBuilder.a.add(this.X);
        setBuilder.a.add(this.k0);
        this.l0 = setBuilder.a();
        this.m0 = new ow(adModule, this.l0);
        this.n0 = new xy(contextModule);
        this.o0 = new d10(this.g, this.n0);
        this.p0 = vz.a(this.v, this.g, this.u, this.m0, ws.d(I0), this.o0);
        this.q0 = new qw(adModule);
        this.r0 = new tw(adModule);
        // Created empty so it can be passed into kw before its target exists; it is bound once u0
        // has been built.
        this.s0 = new is1<>();
        // kw takes the config node p0 plus the ad-module nodes q0, w, q and r0, the j60 node S and
        // the still-unbound s0.
        this.t0 = new kw(this.p0, I0.R, this.q0, this.w, this.q, this.r0, I0.h2, this.S, this.s0, I0.n2.c_4);
        this.u0 = new sw(adModule, this.t0);
        // s0 is a delegate so that dt0 can depend on u0, which itself depends on s0
        is1.a(this.s0, new dt0(I0.R, I0.c2, I0.W, this.u0));
        this.v0 = new zw(adModule, this.W);
        this.w0 = new yw(adModule, I0.m, I0.W);
        this.x0 = ks1.a(new dy(this.w0));
        this.y0 = new cx(adModule, this.x0, (ts1) z71.a);
        this.z0 = ks1.a(new kv(this.o, (ts1) z71.a, this.k));
        setBuilder = qs1.a(1, 3);
        setBuilder.b.add(I0.l2);
        setBuilder.b.add(this.v0);
        setBuilder.a.add(this.y0);
        setBuilder.b.add(this.z0);
        this.A0 = setBuilder.a();
        this.B0 = ks1.a(new g60(I0.R, this.A0, this.g));
        this.C0 = ks1.a(f10.a(this.f, I0.R, I0.n2.j, this.g, I0.n2.P));
        this.D0 = ks1.a(new xz(this.e, I0.R, this.C0));
        this.E0 = new bx(adModule, I0.g1);
        setBuilder = qs1.a(1, 1);
        setBuilder.b.add(I0.m2);
        setBuilder.a.add(this.E0);
        this.F0 = setBuilder.a();
        this.G0 = ks1.a(new a40(this.F0));
        // tf0.a combines D, A, b0, B0, o, D0, u, C0 and G0 with several I0 providers, so this node
        // can only be built after all of them, which is why it is the last assignment.
        this.H0 = ks1.a(tf0.a(this.D, this.A, I0.k2, this.b0, I0.Z1, I0.n2.c_4, this.B0, this.o, this.D0, this.u, this.C0, I0.n2.x, this.G0));
    }

    @Override
    public final xr0 d() {
        // Each call reads the providers with get() and calls h(), which builds a new o20 every
        // time; e() passes the same eight arguments in the same order to rr0.
        return new xr0(this.D.get(), this.O.get(), this.A.get(), h(), this.I0.Z1.get(), this.b0.get(), this.d0.get(), this.g0.get());
    }

    @Override
    public final rr0 e() {
        return new rr0(this.D.get(), this.O.get(), this.A.get(), h(), this.I0.Z1.get(), this.b0.get(), this.d0.get(), this.g0.get());
    }

    @Override
    public final gw g() {
        // ey is built from fresh context-module values (wy.a, uy.a, xy.a) and h(), mirroring the
        // inputs of p0 (v, g, u, m0, o0) without going through those providers; I0.i.k takes the
        // place that ws.d(I0) has in p0.
        ey config = new ey(wy.a(this.d), uy.a(this.d), this.u.get(), h(), this.I0.i.k, new e10(uy.a(this.d), xy.a(this.d)));
        Context context = this.I0.R.get();
        // Owner, view, cache and settings come straight from the ad module's fields c, b, d and a,
        // the same fields that q0, w, q and r0 wrap in the graph.
        d51 owner = this.c_4.c;
        c.d.b.a.e.o.p.b_2.a(owner, "Cannot return null from a non-@Nullable @Provides method");
        View view = this.c_4.b;
        c.d.b.a.e.o.p.b_2.a(view, "Cannot return null from a non-@Nullable @Provides method");
        cp cache = this.c_4.d;
        cy settings = this.c_4.a;
        c.d.b.a.e.o.p.b_2.a(settings, "Cannot return null from a non-@Nullable @Provides method");
        // Same argument layout as t0, with s0 passed through ks1.b and u80.b(I0.j) in the slot
        // where t0 takes I0.h2.
        iw result = kw.a(config, context, owner, view, cache, settings, u80.b(this.I0.j), this.S.get(), ks1.b(this.s0), this.I0.n2.c_4.get());
        c.d.b.a.e.o.p.b_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    // Builds the set of p20 listeners directly instead of going through l0
    public final o20 h() {
        // The 12 equals the add calls below: eight single pairs through b and four sets through a,
        // the same 8-and-4 split that l0 uses.
        qb1 builder = rb1.f(12);
        builder.b((f60<p20>) this.I0.R1.get());
        builder.b((f60<p20>) this.I0.S1.get());
        builder.b((f60<p20>) this.I0.T1.get());
        Set platformSet = ki0.a((ti0) this.I0.z.get(), a81.a());
        c.d.b.a.e.o.p.b_2.a(platformSet, "Cannot return null from a non-@Nullable @Provides method");
        builder.a(platformSet);
        Set<f60<p20>> moduleSet = this.I0.i.e;
        c.d.b.a.e.o.p.b_2.a(moduleSet, "Cannot return null from a non-@Nullable @Provides method");
        builder.a(moduleSet);
        // The empty set still fills one of the four set slots, keeping the layout aligned with l0.
        Set emptySet = Collections.emptySet();
        c.d.b.a.e.o.p.b_2.a(emptySet, "Cannot return null from a non-@Nullable @Provides method");
        builder.a(emptySet);
        builder.b((f60<p20>) this.I0.U1.get());
        vx collector = this.W.get();
        // The collector W is paired with vk.f; h0, built from the same W, is the matching set
        // entry in l0.
        Set singletonSet = Collections.singleton(new f60<>(collector, vk.f));
        c.d.b.a.e.o.p.b_2.a(singletonSet, "Cannot return null from a non-@Nullable @Provides method");
        builder.a(singletonSet);
        tx requestFactory = this.E.get();
        // The executor is chosen per entry: E gets vk.e while the collector and the hook below get
        // vk.f.
        f60 requestPair = new f60<>(requestFactory, vk.e);
        c.d.b.a.e.o.p.b_2.a(requestPair, "Cannot return null from a non-@Nullable @Provides method");
        builder.b(requestPair);
        Context context = this.I0.R.get();
        zzazo versionInfo = as.a(this.I0.n2.b);
        e51 requestParams = uy.a(this.d);
        q51 params = c10.a(this.I0.c_4);
        // The mw hook is built anew on each call from the context, version info from I0.n2.b, the
        // context module's request parameters and c10.a(I0.c_4).
        f60 hookPair = new f60<>(new mw(context, versionInfo, requestParams, params), vk.f);
        c.d.b.a.e.o.p.b_2.a(hookPair, "Cannot return null from a non-@Nullable @Provides method");
        builder.b(hookPair);
        builder.b((f60<p20>) this.X.get());
        ru loaderFactory = this.x.get();
        sd1 executor = a81.a();
        // The loader factory x runs on a81.a(), the executor also used for platformSet above.
        f60 loaderPair = new f60<>(loaderFactory, executor);
        c.d.b.a.e.o.p.b_2.a(loaderPair, "Cannot return null from a non-@Nullable @Provides method");
        builder.b(loaderPair);
        // The ad module turns the finished set into the o20 result, paralleling m0, which ow
        // builds from adModule and l0.
        o20 result = this.c_4.a(builder.a());
        c.d.b.a.e.o.p.b_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public final y10 a() {
        // Returns the shared y10 node u, the same one that feeds p0 and H0.
        return this.u.get();
    }

    @Override
    public final i10 b() {
        // Returns the i10 node D built from set C; it is also the first argument of xr0, rr0 and
        // H0.
        return this.D.get();
    }

    @Override
    public final r10 c() {
        return this.O.get();
    }

    @Override
    public final kf0 f() {
        // Returns the top-level kf0 node assigned last in the constructor.
        return this.H0.get();
    }
}
