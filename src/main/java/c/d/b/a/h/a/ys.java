/*
 * Builds and holds a graph of ts1 providers, then assembles one gz result from them. The
 * constructor stores its arguments and creates every ts1 field in a fixed order, since most
 * providers take earlier fields (or fields of the module d2) as constructor arguments. The method
 * a() builds the result: it reads values through get() on those fields, creates several helper
 * objects directly with the same inputs the providers use, and passes everything to
 * c.d.b.a.e.o.p.b_2.a. The module d2, the scheduler config c_4 and the provider j are shared by
 * both paths, and b() and c() read from j.
 */
package c.d.b.a.h.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzazo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends x70, which lets the instance wrap itself as the ts1 Y0 that several renderer providers
 * receive. The other a(vy, h70) override builds a ct bound to this instance.
 */
public final class ys extends x70 {
    /**
     * The nine final fields keep constructor arguments. a() reads c_4, d2, e, f and g again, so
     * these are needed after construction as well.
     */
    public final jz a;
    public final is d2;
    public final ki0 b;
    public final u00 c_4;
    public final i61 d;
    public final m51 e;
    public final z31 f;
    public final d31 g;
    public final u40 h;

    /**
     * Each ts1 field below is assigned exactly once, in the constructor. A field passed as an
     * argument before its own assignment would be passed as null, so the assignment order in the
     * constructor must respect every dependency.
     */
    public ts1<String> i;
    public ts1<g61> j;
    public ts1<Context> k;
    public ts1<vh> l;
    public ts1<c61> m;
    public ts1<f60<o10>> n;
    public ts1<String> o;
    public ts1<String> p;
    public ts1<s42> q;
    public ts1<z31> r;
    public ts1<wg0> s;
    public ts1<f60<o10>> t;
    public ts1<yh0> u;
    public ts1<oh0> v;
    public ts1<f60<o10>> w;
    public ts1<ti0> x;
    public ts1<Set<f60<o10>>> y;
    public ts1<Set<f60<o10>>> z;
    public ts1<mh0> A;
    public ts1<mh0> B;
    public ts1<Map<y81, mh0>> C;
    public ts1<kh0> D;
    public ts1<Set<f60<d91>>> E;
    public ts1 F;
    public ts1<ai0> G;
    public ts1<f60<d91>> H;
    public ts1<Set<f60<d91>>> I;
    public ts1<om0> J;
    public ts1<tm0> K;
    public ts1<f60<d91>> L;
    public ts1<Set<f60<d91>>> M;
    public ts1 N;
    public ts1<x81> O;
    public ts1<Context> P;
    public ts1<ApplicationInfo> Q;
    public ts1<PackageInfo> R;
    public ts1<td1<String>> S;
    public ts1<yh> T;
    public ts1<q51> U;
    public ts1<kh> V;
    public ts1<qz> W;
    public ts1<String> X;
    public ts1<rv0> Y;
    public ts1<cv0> Z;
    public ts1<tu0> a0;
    public ts1<Set<String>> b0;
    public ts1<ux0> c0;
    public ts1<uw0> d0;
    public ts1 e0;
    public ts1<Bundle> f0;
    public ts1<cy0> g0;
    public ts1<ow0> h0;
    public ts1<xx0> i0;
    public ts1<jy0> j0;
    public ts1<bz0> k0;
    public ts1<iv0> l0;
    public ts1<aw0> m0;
    public ts1<td1<String>> n0;
    public ts1<vu0> o0;
    public ts1<wy0> p0;
    public ts1<wz0> q0;
    public ts1<cx0> r0;
    public ts1<sy0> s0;
    public ts1<yw0> t0;
    public ts1<hx0> u0;
    public ts1<nv0> v0;
    public ts1<ts0> w0;
    public ts1<ny0> x0;
    public ts1<uv0> y0;
    public ts1<cz0> z0;
    public ts1<d31> A0;
    public ts1<gw0> B0;
    public ts1<hy0> C0;
    public ts1<Set<mz0<? extends jz0<Bundle>>>> D0;
    public ts1<lz0<Bundle>> E0;
    public ts1<n00> F0;
    public ts1<gm0> G0;
    public ts1<im0> H0;
    public ts1<vm0> I0;
    public ts1<mm0> J0;
    public ts1<f60<o10>> K0;
    public ts1<Set<f60<o10>>> L0;
    public ts1<m10> M0;
    public ts1<f60<v30>> N0;
    public ts1<g00> O0;
    public ts1<f60<v30>> P0;
    public ts1<f60<v30>> Q0;
    public ts1 R0;
    public ts1<f60<v30>> S0;
    public ts1<kl0> T0;
    public ts1<ju> U0;
    public ts1<iq0> V0;
    public ts1<l51> W0;
    public ts1<k91> X0;
    public ts1<x70> Y0;
    public ts1<dp0> Z0;
    public ts1<qr0> a1;
    public ts1<bn0<c70>> b1;
    public ts1<cp0> c1;
    public ts1<ur0<c70, w51, no0>> d1;
    public ts1<n30> e1;
    public ts1<if0> f1;
    public ts1<uo0> g1;
    public ts1<p> h1;
    public ts1<qs0> i1;
    public ts1<fs0<c70>> j1;
    public ts1<go0> k1;
    public ts1<u00.a_2> l1;
    public ts1<ms0> m1;
    public ts1<u40> n1;
    public ts1<dq0> o1;
    public ts1<Map<String, bn0<c70>>> p1;
    public ts1<jy<c70>> q1;
    public ts1<f60<q40>> r1;
    public ts1<Set<f60<q40>>> s1;
    public ts1<h40> t1;
    public ts1<Set<f60<v10>>> u1;
    public ts1<Set<f60<v10>>> v1;
    public ts1<f60<j10>> w1;
    public ts1<Set<f60<j10>>> x1;
    public ts1<Set<f60<j10>>> y1;
    public ts1<x50> z1;
    public ts1<f60<j10>> A1;
    public ts1<f60<w10>> B1;
    public ts1<f60<w10>> C1;
    public ts1<Set<f60<w10>>> D1;
    public ts1<Set<f60<w10>>> E1;
    public ts1<Set<f60<o30>>> F1;
    public ts1<f60<y52>> G1;
    public ts1<f60<y52>> H1;
    public ts1<Set<f60<y52>>> I1;
    public ts1<Set<f60<y52>>> J1;
    public ts1<Set<f60<k60>>> K1;
    public ts1<f60<p20>> L1;
    public ts1<f60<p20>> M1;
    public ts1<f60<p20>> N1;
    public ts1<Set<f60<p20>>> O1;
    public ts1<Set<f60<p20>>> P1;
    public ts1<Set<f60<p20>>> Q1;
    public ts1<f60<p20>> R1;
    public ts1<Set<f60<c.d.b.a.a.p.a_2>>> S1;
    public ts1<Set<f60<c.d.b.a.a.p.a_2>>> T1;
    public ts1<Set<f60<c.d.b.a.a.p.a_2>>> U1;
    public ts1<g40> V1;
    public ts1<Set<f60<c.d.b.a.a.t.a.o>>> W1;
    public ts1<Set<f60<c.d.b.a.a.n.a_2>>> X1;
    public ts1<Set<f60<c.d.b.a.a.v.a_2>>> Y1;
    public ts1<Set<f60<c.d.b.a.a.v.a_2>>> Z1;
    public ts1<s20> a2;
    public ts1<Set<f60<s22>>> b2;
    public ts1<Set<f60<z30>>> c2;

    public ys(
            is module,
            jz appLifecycle,
            a61 loaderBinder,
            i00 signalConfig,
            ki0 requestBinder,
            u40 clientCache,
            u00 schedulerConfig,
            i61 networkModule,
            ms0 providerHolder,
            m51 signalModule,
            z31 renderConfig,
            d31 deviceConfig,
            ls lifecycle) {
        this.d2 = module;
        this.a = appLifecycle;
        this.b = requestBinder;
        this.c_4 = schedulerConfig;
        this.d = networkModule;
        this.e = signalModule;
        this.f = renderConfig;
        this.g = deviceConfig;
        this.h = clientCache;
        // i must exist before j, because k61 takes it together with d and d2.A.
        this.i = new v00(schedulerConfig);
        // j feeds k (n61), l (m61) and T (l61), and b() and c() read it directly. That makes it
        // the common source for the Context and yh values.
        this.j = ks1.a(new k61(this.d, this.d2.A, this.i));
        this.k = new n61(this.d, this.j);
        this.l = new m61(this.d, this.j);
        this.m = ks1.a(new f61(this.k, this.l));
        this.n = new d61(loaderBinder, this.m);
        this.o = new yj0(this.k);
        this.p = ks1.a(zj0.a);
        // p is also passed to F0 and C0, and a() reads it for the token, so everything that needs
        // this String uses the same provider.
        this.q = ks1.a(kg0.a(this.d2.i, this.o, this.d2.j, b80.a, this.p));
        // renderConfig is wrapped as a ts1 through ms1.b so that providers such as zg0 and dz0 can
        // take it. A0 wraps deviceConfig the same way.
        this.r = ms1.b(renderConfig);
        this.s = ks1.a(new zg0(this.q, this.r));
        this.t = ks1.a(new mg0(this.s, (ts1) z71.a));
        this.u = ks1.a(new bi0(this.d2.q));
        this.v = ks1.a(new rh0(this.u, this.d2.q));
        this.w = ks1.a(new vh0(this.v, (ts1) z71.a));
        this.x = ks1.a(new wi0(this.d2.B, this.d2.w));
        this.y = new mi0(requestBinder, this.x, (ts1) z71.a);
        this.z = new e50(clientCache);
        this.A = ks1.a(sg0.a);
        this.B = ks1.a(ug0.a);
        // The builder is sized for two entries, and exactly two are added, keyed by y81.SIGNALS
        // and y81.RENDERER.
        ns1 mapBuilder = ls1.a(2);
        mapBuilder.a(y81.SIGNALS, this.A);
        mapBuilder.a(y81.RENDERER, this.B);
        this.C = mapBuilder.a();
        this.D = new ph0(this.q, this.C);
        this.E = ks1.a(new tg0((ts1) z71.a, this.D));
        // The builder's first argument counts the adds to .a and its second counts the adds to .b.
        // Here there is one add to .a and none to .b.
        ss1 setBuilder = qs1.a(1, 0);
        setBuilder.a.add(zh0.a);
        this.F = setBuilder.a();
        this.G = ks1.a(new ci0(this.u, this.F, this.d2.g));
        this.H = ks1.a(new xh0(this.G, (ts1) z71.a));
        this.I = new ui0(requestBinder, this.x, (ts1) z71.a);
        this.J = ks1.a(qm0.a);
        this.K = new sm0(this.J);
        this.L = ks1.a(new hm0(this.K, (ts1) z71.a));
        // Two providers go into .b (E, I) and two into .a (H, L), which matches the sizes (2, 2).
        // M is the result.
        ss1 setBuilderB = qs1.a(2, 2);
        setBuilderB.b.add(this.E);
        setBuilderB.a.add(this.H);
        setBuilderB.b.add(this.I);
        setBuilderB.a.add(this.L);
        this.M = setBuilderB.a();
        // M feeds N, and N feeds O. a() calls O.get() several times for the x81 executor.
        this.N = new f91(this.M);
        this.O = ks1.a(new g91(z71.a, this.d2.e, this.N));
        this.P = ks1.a(new x00(schedulerConfig, this.k));
        this.Q = new vj0(this.P);
        this.R = ks1.a(new wj0(this.P, this.Q));
        this.S = ks1.a(new tj0(this.O, this.P));
        this.T = new l61(this.d, this.j);
        this.U = new c10(schedulerConfig);
        this.V = ks1.a(new oz(this.d2.g, this.l, this.U));
        this.W = ks1.a(new pz(this.d2.g, this.V));
        this.X = new z00(schedulerConfig, this.W);
        // Y through C0 become entries of the 28-entry set D0 below. Their constructor inputs match
        // what a() passes when it creates rv0, cv0 and the other providers directly.
        this.Y = tv0.a(this.X, this.d2.n, this.W, this.m, this.U);
        this.Z = new fv0(this.d2.E, this.U, this.k, this.d2.y);
        this.a0 = new wu0(this.U);
        // This set holds the single entry d80.a. c0 (wx0) and e0 (gv0) share it.
        ss1 permissionBuilder = qs1.a(1, 0);
        permissionBuilder.a.add(d80.a);
        this.b0 = permissionBuilder.a();
        this.c0 = new wx0(this.d2.C, this.k, this.b0);
        this.d0 = new ww0(this.P, z71.a);
        this.e0 = new gv0(this.b0);
        this.f0 = new w00(schedulerConfig);
        this.g0 = new ey0(z71.a, this.f0);
        this.h0 = new sw0(this.k, z71.a);
        this.i0 = new ay0(this.Q, this.R);
        this.j0 = new ly0(this.d2.i, this.i);
        this.k0 = new dz0(this.r);
        this.l0 = new kv0(z71.a, this.U);
        this.m0 = new cw0(z71.a, this.k);
        this.n0 = ks1.a(new qj0(this.d2.x, this.k, z71.a));
        this.o0 = new av0(this.n0, (ts1) z71.a);
        this.p0 = new yy0(z71.a, this.k, this.d2.j);
        this.q0 = new yz0(z71.a, this.k);
        this.r0 = new ex0(z71.a);
        this.s0 = new uy0(this.d2.t, z71.a, this.k);
        this.t0 = new ax0(z71.a);
        this.u0 = new jx0(z71.a, this.d2.H);
        this.v0 = new ov0((ts1) z71.a, this.d2.y);
        this.w0 = ks1.a(new ws0(this.d2.h));
        this.x0 = qy0.a(z71.a, this.d2.e, d80.a, this.d2.l, this.P, this.U, this.w0);
        this.y0 = new yv0(this.k, this.d2.e, (ts1) z71.a);
        this.z0 = new kz0(z71.a, this.k);
        this.A0 = ms1.b(deviceConfig);
        this.B0 = new iw0(this.A0);
        this.C0 = new fy0(this.p);
        // The size 28 equals the number of adds below, all to .a. a() repeats this order: six
        // named values, then a 22-slot array for the rest.
        ss1 rendererBuilder = qs1.a(28, 0);
        rendererBuilder.a.add(this.Y);
        rendererBuilder.a.add(this.Z);
        rendererBuilder.a.add(this.a0);
        rendererBuilder.a.add(this.c0);
        rendererBuilder.a.add(this.d0);
        rendererBuilder.a.add(this.e0);
        rendererBuilder.a.add(this.g0);
        rendererBuilder.a.add(this.h0);
        rendererBuilder.a.add(this.i0);
        rendererBuilder.a.add(this.j0);
        rendererBuilder.a.add(this.k0);
        rendererBuilder.a.add(this.l0);
        rendererBuilder.a.add(this.m0);
        rendererBuilder.a.add(this.o0);
        rendererBuilder.a.add(this.p0);
        rendererBuilder.a.add(this.d2.E);
        rendererBuilder.a.add(this.q0);
        rendererBuilder.a.add(this.d2.G);
        rendererBuilder.a.add(this.r0);
        rendererBuilder.a.add(this.s0);
        rendererBuilder.a.add(this.t0);
        rendererBuilder.a.add(this.u0);
        rendererBuilder.a.add(this.v0);
        rendererBuilder.a.add(this.x0);
        rendererBuilder.a.add(this.y0);
        rendererBuilder.a.add(this.z0);
        rendererBuilder.a.add(this.B0);
        rendererBuilder.a.add(this.C0);
        this.D0 = rendererBuilder.a();
        // E0 wraps the full D0 set. F0 then receives E0 as its last argument.
        this.E0 = new qz0<>((ts1) z71.a, (ts1) this.D0);
        // F0 is consumed by I0 (wm0), which leads through J0 to K0. K0 is the last entry of the
        // delegate set L0.
        this.F0 = p00.a(this.O, this.d2.j, this.Q, this.o, xj0.a, this.R, this.S, this.T, this.p, this.E0);
        this.G0 = new jm0(this.k);
        this.H0 = new nm0(this.G0, this.d2.f);
        this.I0 = new wm0(this.k, this.F0, this.J, this.H0);
        this.J0 = ks1.a(new pm0(this.I0));
        this.K0 = ks1.a(new fm0(this.J0, (ts1) z71.a));
        // Four adds go to .a (n, t, w, K0) and two to .b (y, z), which matches qs1.a(4, 2).
        ss1 delegateBuilder = qs1.a(4, 2);
        delegateBuilder.a.add(this.n);
        delegateBuilder.a.add(this.t);
        delegateBuilder.a.add(this.w);
        delegateBuilder.b.add(this.y);
        delegateBuilder.b.add(this.z);
        delegateBuilder.a.add(this.K0);
        this.L0 = delegateBuilder.a();
        this.M0 = ks1.a(new y40(clientCache, this.L0));
        this.N0 = ks1.a(new qg0(this.s, (ts1) z71.a));
        this.O0 = ks1.a(f00.a(this.k, this.U, this.d2.j, this.T, this.d2.s));
        this.P0 = ks1.a(new h00(signalConfig, this.O0));
        this.Q0 = ks1.a(new sh0(this.v, (ts1) z71.a));
        this.R0 = new wk0(this.k, this.d2.t);
        this.S0 = ks1.a(new sj0(this.R0, (ts1) z71.a));
        this.T0 = am0.a(this.d2.i, this.d2.c_4, gs.a, this.d2.I, this.d2.J, this.d2.K);
        this.U0 = ks1.a(new mu(this.T));
        this.V0 = ks1.a(new q50(clientCache, this.d2.g));
        this.W0 = new y00(schedulerConfig);
        this.X0 = ks1.a(m91.a((ts1) z71.a, this.d2.p, this.V0, this.d2.j, this.X, this.d2.n, this.P, this.W0, this.d2.g, this.d2.x));
        // Y0 wraps this component. Z0, c1, g1, i1 and k1 receive it, so those renderers can reach
        // back into the same graph.
        this.Y0 = ms1.a(this);
        this.Z0 = new hp0(this.P, this.Y0);
        this.a1 = new pr0(this.w0);
        this.b1 = new c80(this.O, this.d2.C, this.Z0, this.a1);
        this.c1 = new ep0(this.P, this.d2.j, this.Y0, (ts1) z71.a);
        this.d1 = new yr0<>(this.O, (ts1) this.d2.C, (ts1) this.d2.M, this.c1);
        this.e1 = new m00(this.d2.Q);
        this.f1 = ks1.a(wf0.a(vt.a, this.P, this.U, this.d2.x, this.d2.j, this.d2.L, this.q, this.e1, d70.a));
        this.g1 = new zo0(this.P, this.d2.j, this.U, this.d2.c_4, this.Y0, this.f1);
        this.h1 = ls0.a(providerHolder);
        this.i1 = new us0(this.P, this.Y0);
        this.j1 = new js0<>(this.O, (ts1) this.d2.C, this.h1, this.i1);
        this.k1 = new ho0(this.P, this.d2.c_4, this.Y0, this.d2.H);
        this.l1 = new a10(schedulerConfig);
        this.m1 = os0.a(providerHolder);
        this.n1 = new m50(clientCache);
        this.o1 = new hq0(this.d2.w, this.l1, this.m1, this.n1);
        // Renderer providers keyed by renderer name; key and provider are null-checked before insertion
        ns1 mapBuilderB = ls1.a(6);
        // Each of these five calls inserts one named renderer into the LinkedHashMap
        // mapBuilderB.a. Because it is a LinkedHashMap, the entries keep the order in which they
        // are inserted.
        c.a.a.a.a_2.a("RtbRendererInterstitial", "key", this.b1, "provider", mapBuilderB.a, "RtbRendererInterstitial", this.b1);
        c.a.a.a.a_2.a("ThirdPartyRenderer", "key", this.d1, "provider", mapBuilderB.a, "ThirdPartyRenderer", this.d1);
        c.a.a.a.a_2.a("FirstPartyRenderer", "key", this.g1, "provider", mapBuilderB.a, "FirstPartyRenderer", this.g1);
        c.a.a.a.a_2.a("CustomRenderer", "key", this.j1, "provider", mapBuilderB.a, "CustomRenderer", this.j1);
        c.a.a.a.a_2.a("CustomTabsRenderer", "key", this.k1, "provider", mapBuilderB.a, "CustomTabsRenderer", this.k1);
        LinkedHashMap rendererMap = mapBuilderB.a;
        // RecursiveRenderer takes a separate path: its key and its provider are each checked
        // through b_2.a, and then the entry is put straight into the map. That brings the total to
        // six, which matches ls1.a(6).
        c.d.b.a.e.o.p.b_2.a("RecursiveRenderer", "key");
        c.d.b.a.e.o.p.b_2.a(this.o1, "provider");
        rendererMap.put("RecursiveRenderer", this.o1);
        this.p1 = mapBuilderB.a();
        // q1 wraps the six-entry renderer map. a() passes q1.get() into the nq0 source.
        this.q1 = ks1.a(new iy<>(this.p1));
        this.r1 = ks1.a(new og0(this.s, (ts1) z71.a));
        // This set has a single .a entry, r1. t1 wraps it, and a() reads t1 for the timer.
        ss1 signalRendererBuilder = qs1.a(1, 0);
        signalRendererBuilder.a.add(this.r1);
        this.s1 = signalRendererBuilder.a();
        this.t1 = ks1.a(new r40(this.s1));
        this.u1 = new pi0(requestBinder, this.x, (ts1) z71.a);
        this.v1 = new x40(clientCache);
        this.w1 = new kz(appLifecycle, this.W);
        this.x1 = new ni0(requestBinder, this.x, (ts1) z71.a);
        this.y1 = new f50(clientCache);
        this.z1 = ks1.a(w50.a());
        this.A1 = new z70(this.z1);
        this.B1 = new nz(appLifecycle, this.W);
        this.C1 = ks1.a(new lg0(this.s, (ts1) z71.a));
        this.D1 = new ri0(requestBinder, this.x, (ts1) z71.a);
        this.E1 = new g50(clientCache);
        this.F1 = new k50(clientCache);
        this.G1 = new lz(appLifecycle, this.W);
        this.H1 = ks1.a(new jg0(this.s, (ts1) z71.a));
        this.I1 = new si0(requestBinder, this.x, (ts1) z71.a);
        this.J1 = new b50(clientCache);
        this.K1 = new o50(clientCache);
        this.L1 = ks1.a(new mz(appLifecycle, this.W));
        this.M1 = ks1.a(new ng0(this.s, (ts1) z71.a));
        this.N1 = ks1.a(new uh0(this.v, (ts1) z71.a));
        this.O1 = new oi0(requestBinder, this.x, (ts1) z71.a);
        this.P1 = new i50(clientCache);
        this.Q1 = new a50(clientCache);
        this.R1 = ks1.a(new em0(this.J0, (ts1) z71.a));
        this.S1 = new qi0(requestBinder, this.x, (ts1) z71.a);
        this.T1 = new n50(clientCache);
        // Only .b entries are added here (S1, T1), which matches the sizes (0, 2).
        ss1 adapterSetBuilder = qs1.a(0, 2);
        adapterSetBuilder.b.add(this.S1);
        adapterSetBuilder.b.add(this.T1);
        this.U1 = adapterSetBuilder.a();
        this.V1 = ks1.a(new j40(this.U1));
        this.W1 = new z40(clientCache);
        this.X1 = new t50(clientCache);
        this.Y1 = new h50(clientCache);
        // There is one .b entry, Y1, and nothing in .a. a2 wraps the resulting set.
        ss1 viewerSetBuilder = qs1.a(0, 1);
        viewerSetBuilder.b.add(this.Y1);
        this.Z1 = viewerSetBuilder.a();
        this.a2 = ks1.a(new u20(this.Z1));
        this.b2 = new p50(clientCache);
        this.c2 = new c50(clientCache);
    }

    @Override
    public final e70 a(vy key, h70 options) {
        // Either argument being null throws immediately, before any ct is created.
        if (key == null || options == null) throw new NullPointerException();
        // The last constructor argument is null, and ct receives this component together with both
        // arguments.
        return new ct(this, key, options, null);
    }

    @Override
    public final gz<c70> a() {
        // The builder is sized for six entries: five added through b and one through a (the x/a81
        // pair). The count must stay in step if entries change.
        qb1 graphBuilder = rb1.f(6);
        graphBuilder.b(c.d.b.a.e.o.p.b_2.a(this.W.get()));
        graphBuilder.b(this.N0.get());
        graphBuilder.b(this.P0.get());
        graphBuilder.b(this.Q0.get());
        graphBuilder.a(c.d.b.a.e.o.p.b_2.a(this.x.get(), a81.a()));
        graphBuilder.b(this.S0.get());
        rb1 graphList = graphBuilder.a();
        u30 graphSource = new u30(graphList);
        // Each call to c10.a(c_4) here and below produces its own q51 from the scheduler config.
        // This is the same source that the provider U (c10) uses.
        q51 scheduler = c10.a(this.c_4);
        sd1 sdSource = c.d.b.a.e.o.p.b_2.j();
        sd1 sdFallback = a81.a();
        lk0 lookup = c.d.b.a.e.o.p.b_2.h(this.P.get());
        fs1 threadSource = ks1.b(this.T0);
        ek0 ekSource = c.d.b.a.e.o.p.b_2.a(
                graphSource,
                scheduler,
                new jj0(sdSource, sdFallback, lookup, threadSource),
                a81.a(),
                this.d2.e.get(),
                this.J.get());
        Context context = b();
        zzazo zzazo = as.a(this.d2.b);
        q51 scheduler2 = c10.a(this.c_4);
        sd1 sdFallback2 = a81.a();
        ik0 ikSource = new ik0(context, zzazo, scheduler2, sdFallback2);
        q51 scheduler3 = c10.a(this.c_4);
        x81 executor = this.O.get();
        Context context1 = this.P.get();
        nu cookieSetting = new nu(context1);
        c51 c51Source = this.d2.H.get();
        ou renderInBrowser = new ou(c51Source);
        yh appInfo1 = c();
        qu storeSetting = new qu(appInfo1);
        ku optedOutSetting = this.U0.get();
        yh appInfo2 = c();
        // This holds five named settings. The keys are the strings the settings holder hu is built
        // with, and each value comes from O, P, d2.H, c() or U0.
        ob1 settingsMap = ob1.a("setCookie", cookieSetting, "setRenderInBrowser", renderInBrowser, "storeSetting", storeSetting,
                "contentUrlOptedOutSetting", optedOutSetting, "contentVerticalOptedOutSetting", new lu(appInfo2));
        hu settingsHolder = new hu(settingsMap);
        nq0 nqSource = c.d.b.a.e.o.p.b_2.a(
                this.O.get(),
                this.V0.get(),
                this.M0.get(),
                this.X0.get(),
                this.q1.get(),
                a81.a(),
                this.d2.e.get());
        h40 timer = this.t1.get();
        m51 signals = this.e;
        sd1 sdFallback4 = a81.a();
        Context context2 = sr.a(this.d2.b);
        uk0 uriSource = new uk0(context2);
        fs1 threadSource2 = ks1.b(this.T0);
        yk0 yieldSource = new yk0(sdFallback4, uriSource, threadSource2);
        x81 executor2 = this.O.get();
        zzazo zzazo1 = as.a(this.d2.b);
        ApplicationInfo info = vj0.a(this.P.get());
        // The user agent comes from the Context that b() returns. This mirrors provider o, which
        // applies yj0 to k.
        String userAgent = yj0.a(b());
        List<String> list = uj0.a();
        PackageInfo info1 = this.R.get();
        fs1 localeSource = ks1.b(this.S);
        yh appInfo3 = c();
        String token = this.p.get();
        sd1 sdFallback5 = a81.a();
        // cacheKey, adRequestId, requestCache, storage and scheduler4 are the same inputs provider
        // Y gets through tv0.a, so the rv0 built here matches that provider's configuration.
        String cacheKey = z00.a(this.W.get());
        String adRequestId = this.d2.n.get();
        qz requestCache = this.W.get();
        c61 storage = this.m.get();
        q51 scheduler4 = c10.a(this.c_4);
        rv0 signalInfo = new rv0(cacheKey, adRequestId, requestCache, storage, scheduler4);
        lw0<pz0> pz0Source = this.d2.E.get();
        q51 scheduler5 = c10.a(this.c_4);
        Context context3 = b();
        lh lhSource = this.d2.y.get();
        cv0 logger = new cv0(pz0Source, scheduler5, context3, lhSource);
        q51 scheduler6 = c10.a(this.c_4);
        tu0 media = new tu0(scheduler6);
        sd1 sdSource6 = this.d2.C.get();
        Context context4 = b();
        // Both cc1 cells wrap the String from a80.a(). The two cells are created separately, one
        // for ux0 and one for dv0.
        String permission = a80.a();
        cc1 permissionCell = new cc1<>(permission);
        ux0 deviceInfo = new ux0(sdSource6, context4, permissionCell);
        Context context5 = this.P.get();
        sd1 sdFallback7 = a81.a();
        uw0 screenInfo = new uw0(context5, sdFallback7);
        String permission2 = a80.a();
        cc1 permissionCell2 = new cc1<>(permission2);
        dv0 localeInfo = new dv0(permissionCell2);
        // The 22 slots follow, in order and by type, the last 22 entries added to D0: slot 0
        // matches g0 (cy0), slot 9 d2.E, slot 11 d2.G and slot 21 C0 (hy0). When the set changes,
        // this array should change with it.
        mz0[] providers = new mz0[22];
        // The value comes from field c of c_4 directly, where provider g0 gets it through w00
        // (f0). Slot 3 likewise uses c_4.d.
        providers[0] = new cy0(a81.a(), this.c_4.c);
        providers[1] = new ow0(b(), a81.a());
        providers[2] = new xx0(vj0.a(this.P.get()), this.R.get());
        providers[3] = new jy0(sr.a(this.d2.b), this.c_4.d);
        providers[4] = new bz0(this.f);
        providers[5] = new iv0(a81.a(), c10.a(this.c_4));
        providers[6] = new aw0(a81.a(), b());
        providers[7] = new vu0(this.n0.get(), a81.a());
        providers[8] = new wy0(a81.a(), b(), as.a(this.d2.b));
        providers[9] = this.d2.E.get();
        providers[10] = new wz0(a81.a(), b());
        providers[11] = this.d2.G.get();
        providers[12] = new cx0(a81.a());
        providers[13] = new sy0(this.d2.t.get(), a81.a(), b());
        providers[14] = new yw0(a81.a());
        providers[15] = new hx0(a81.a(), this.d2.H.get());
        providers[16] = new nv0(a81.a(), this.d2.y.get());
        providers[17] = new ny0(a81.a(), this.d2.e.get(), a80.a(), this.d2.l.get(),
                this.P.get(), c10.a(this.c_4), this.w0.get());
        providers[18] = new uv0(b(), this.d2.e.get(), a81.a());
        providers[19] = new cz0(a81.a(), b());
        providers[20] = new gw0(this.g);
        providers[21] = new hy0(this.p.get());
        // Six named values plus the 22-element array give 28 entries, the same count as D0.
        rb1 rendererBundle = rb1.a(
                signalInfo,
                logger,
                media,
                deviceInfo,
                screenInfo,
                localeInfo,
                providers);
        // This mirrors provider E0, which combines z71.a with D0. Here sdFallback5 and the freshly
        // built bundle are passed instead.
        lz0 bundleSource = new lz0<>(sdFallback5, rendererBundle);
        // The eleven arguments are combined into the gz result. The n00 built inline uses the same
        // ten inputs, in the same order, as provider F0 (p00.a).
        return c.d.b.a.e.o.p.b_2.a(
                ekSource,
                ikSource,
                scheduler3,
                executor,
                settingsHolder,
                nqSource,
                timer,
                signals,
                yieldSource,
                new n00(
                        executor2,
                        zzazo1,
                        info,
                        userAgent,
                        list,
                        info1,
                        localeSource,
                        appInfo3,
                        token,
                        bundleSource),
                a81.a()
        );
    }

    /**
     * Returns the X0 provider (k91) of the given component, so other code can reach it without an
     * instance method.
     */
    public static ts1 a(ys component) {
        return component.X0;
    }

    /**
     * Returns the U provider, which is the c10 wrapper around the scheduler config.
     */
    public static ts1 b(ys component) {
        return component.U;
    }

    /**
     * Gets the Context by applying n61.a to j.get(), the same derivation provider k uses.
     */
    public final Context b() {
        return n61.a(this.j.get());
    }

    /**
     * Gets the yh by applying l61.a to j.get(), matching provider T. a() calls this three times,
     * each time reading j again.
     */
    public final yh c() {
        return l61.a(this.j.get());
    }
}
