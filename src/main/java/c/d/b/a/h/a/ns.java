/*
 * Builds and holds a graph of providers for one ad setup, using the parent component `is` and the
 * module objects passed to the constructor. The constructor assigns every provider field in
 * dependency order, reading parent providers through `l2` and merging groups into sets with qs1
 * builders and into name-keyed maps with ls1 builders. The two `a(...)` overloads hand this
 * component to new `ps` or `ms` objects. The static accessors return single provider fields of a
 * given component. `a()` assembles a `gz<ly>` from the current provider values, rebuilding the
 * request signal sources in the same order as the `P0` set, with `c()`, `d()` and `e()` as
 * helpers.
 */
package c.d.b.a.h.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

/**
 * Component that wires the providers used to build and render ads.
 */
public final class ns extends t80 {
  /**
   * Parent component. The constructor reads many of its provider fields (`l2.g`, `l2.j`, `l2.E`
   * and others), and `a()` reads `l2.b`, `l2.e` and `l2.H`, so these must be set before this
   * component is built.
   */
  public final is l2;
  public final jz a;
  public final ki0 b;
  public final u00 c_4;
  public final i61 d;
  public final m51 e;
  public final p80 f;
  public final z31 g;
  public final d31 h;
  public ts1<String> i;
  public ts1<g61> j;
  public ts1<vh> k;
  public ts1<q51> l;
  public ts1<kh> m;
  public ts1<qz> n;
  public ts1<Context> o;
  public ts1<String> p;
  public ts1<String> q;
  public ts1<s42> r;
  public ts1<z31> s;
  public ts1<wg0> t;
  public ts1<f60<v30>> u;
  public ts1<yh> v;
  public ts1<g00> w;
  public ts1<f60<v30>> x;
  public ts1<yh0> y;
  public ts1<oh0> z;
  public ts1<f60<v30>> A;
  public ts1<ti0> B;
  public ts1 C;
  public ts1<f60<v30>> D;
  public ts1<Context> E;
  public ts1<kl0> F;
  public ts1<om0> G;
  public ts1<mh0> H;
  public ts1<mh0> I;
  public ts1<Map<y81, mh0>> J;
  public ts1<kh0> K;
  public ts1<Set<f60<d91>>> L;
  public ts1 M;
  public ts1<ai0> N;
  public ts1<f60<d91>> O;
  public ts1<Set<f60<d91>>> P;
  public ts1<tm0> Q;
  public ts1<f60<d91>> R;
  public ts1<Set<f60<d91>>> S;
  public ts1 T;
  public ts1<x81> U;
  public ts1<ju> V;
  public ts1<iq0> W;
  public ts1<c61> X;
  public ts1<f60<o10>> Y;
  public ts1<f60<o10>> Z;
  public ts1<f60<o10>> a0;
  public ts1<Set<f60<o10>>> b0;
  public ts1<Set<f60<o10>>> c0;
  public ts1<ApplicationInfo> d0;
  public ts1<PackageInfo> e0;
  public ts1<td1<String>> f0;
  public ts1<lx0> g0;
  public ts1<String> h0;
  public ts1<rv0> i0;
  public ts1<cv0> j0;
  public ts1<tu0> k0;
  public ts1<la0> l0;
  public ts1<Set<String>> m0;
  public ts1<Set<String>> n0;
  public ts1<ux0> o0;
  public ts1<uw0> p0;
  public ts1 q0;
  public ts1<Bundle> r0;
  public ts1<cy0> s0;
  public ts1<ow0> t0;
  public ts1<xx0> u0;
  public ts1<jy0> v0;
  public ts1<bz0> w0;
  public ts1<iv0> x0;
  public ts1<aw0> y0;
  public ts1<td1<String>> z0;
  public ts1<vu0> A0;
  public ts1<wy0> B0;
  public ts1<wz0> C0;
  public ts1<cx0> D0;
  public ts1<sy0> E0;
  public ts1<yw0> F0;
  public ts1<hx0> G0;
  public ts1<nv0> H0;
  public ts1<ts0> I0;
  public ts1<ny0> J0;
  public ts1<uv0> K0;
  public ts1<cz0> L0;
  public ts1<d31> M0;
  public ts1<gw0> N0;
  public ts1<hy0> O0;
  public ts1<Set<mz0<? extends jz0<Bundle>>>> P0;
  public ts1<lz0<Bundle>> Q0;
  public ts1<n00> R0;
  public ts1<gm0> S0;
  public ts1<im0> T0;
  public ts1<vm0> U0;
  public ts1<mm0> V0;
  public ts1<f60<o10>> W0;
  public ts1<Set<f60<o10>>> X0;
  public ts1<m10> Y0;
  public ts1<l51> Z0;
  public ts1<k91> a1;
  public ts1<p80> b1;
  public ts1<u00.a_2> c1;
  public ts1<u40> d1;
  public ts1<aq0> e1;
  public ts1<Map<String, bn0<ly>>> f1;
  public ts1<t80> g1;
  public ts1<rp0> h1;
  public ts1<ur0<s90, w51, no0>> i1;
  public ts1<qr0> j1;
  public ts1<tp0> k1;
  public ts1<ur0<s90, fb, no0>> l1;
  public ts1<Map<String, bn0<s90>>> m1;
  public ts1<mj> n1;
  public ts1<ec0> o1;
  public ts1<n30> p1;
  public ts1<if0> q1;
  public ts1<ad0> r1;
  public ts1<jc0> s1;
  public ts1<tc0> t1;
  public ts1<fc0> u1;
  public ts1<mp0> v1;
  public ts1<Map<String, jp0<s90>>> w1;
  public ts1<gy<gw>> x1;
  public ts1 y1;
  public ts1<f60<q40>> z1;
  public ts1<Set<f60<q40>>> A1;
  public ts1<h40> B1;
  public ts1<ne0> C1;
  public ts1<x51<ce0>> D1;
  public ts1<Set<f60<v10>>> E1;
  public ts1<Set<f60<v10>>> F1;
  public ts1<f60<j10>> G1;
  public ts1<Set<f60<j10>>> H1;
  public ts1<Set<f60<j10>>> I1;
  public ts1<f60<y52>> J1;
  public ts1<f60<y52>> K1;
  public ts1<Set<f60<y52>>> L1;
  public ts1<Set<f60<y52>>> M1;
  public ts1<f60<w10>> N1;
  public ts1<f60<w10>> O1;
  public ts1<Set<f60<w10>>> P1;
  public ts1<Set<f60<w10>>> Q1;
  public ts1<Set<f60<o30>>> R1;
  public ts1<Set<f60<k60>>> S1;
  public ts1<f60<p20>> T1;
  public ts1<f60<p20>> U1;
  public ts1<f60<p20>> V1;
  public ts1<Set<f60<p20>>> W1;
  public ts1<Set<f60<p20>>> X1;
  public ts1<Set<f60<p20>>> Y1;
  public ts1<f60<p20>> Z1;
  public ts1<Set<f60<c.d.b.a.a.p.a_2>>> a2;
  public ts1<Set<f60<c.d.b.a.a.p.a_2>>> b2;
  public ts1<Set<f60<c.d.b.a.a.p.a_2>>> c2;
  public ts1<g40> d2;
  public ts1<Set<f60<c.d.b.a.a.t.a.o>>> e2;
  public ts1<Set<f60<c.d.b.a.a.n.a_2>>> f2;
  public ts1<q31> g2;
  public ts1<Set<f60<s22>>> h2;
  public ts1<Set<f60<c.d.b.a.a.v.a_2>>> i2;
  public ts1<Set<f60<c.d.b.a.a.v.a_2>>> j2;
  public ts1<s20> k2;

  /**
   * `eventModule`, `trackingModule` and `listenerModule` are used only while building providers
   * and are not kept as fields.
   */
  public ns(is parent
	
  , p80 f
	
  , jz a
	
  , a61 eventModule
	
  , i00 trackingModule
	
  , ki0 b
	
  , u40 listenerModule
	
  , u00 c_4
	
  , i61 d
	
  , m51 e
	
  , z31 g
	
  , d31 h
	
  , ls tag) {
    // Modules are stored first because `a()`, `c()`, `d()` and `e()` read `c_4`, `e`, `f`, `g`,
    // `h` and `j` after construction.
    this.l2 = parent;
		
    this.a = a;
		
    this.b = b;
		
    this.c_4 = c_4;
		
    this.d = d;
		
    this.e = e;
		
    this.f = f;
		
    this.g = g;
		
    this.h = h;
		
    // From here on, each provider is built only from parameters and from fields assigned above it.
    // Moving a line above one of its dependencies would pass null into the new provider, because
    // an unassigned field reads as null.
    this.i = new v00(c_4);
		
    // `j` is the shared root for the per-slot values: `k`, `o` (Context) and `v` (`yh`) are all
    // derived from it through module `d`.
    this.j = ks1.a(new k61(d, this.l2.A, this.i));
		
    this.k = new m61(d, this.j);
		
    this.l = new c10(c_4);
		
    this.m = ks1.a(new oz(this.l2.g, this.k, this.l));
		
    this.n = ks1.a(new pz(this.l2.g, this.m));
		
    this.o = new n61(d, this.j);
		
    this.p = new yj0(this.o);
		
    this.q = ks1.a(zj0.a);
		
    // `r` combines `p` (derived from the Context in `o`) with `q` and parent providers, and is
    // then reused by `t`, `K`, `q1` and `s1`.
    this.r = ks1.a(kg0.a(this.l2.i, this.p, this.l2.j, w80.a, this.q));
		
    // Wraps module `g` as a provider for `w0`. `a()` passes `g` itself to `bz0` instead.
    this.s = ms1.b(g);
		
    this.t = ks1.a(new zg0(this.r, this.s));
		
    this.u = ks1.a(new qg0(this.t, (ts1) z71.a));
		
    this.v = new l61(d, this.j);
		
    this.w = ks1.a(f00.a(this.o, this.l, this.l2.j, this.v, this.l2.s));
		
    this.x = ks1.a(new h00(trackingModule, this.w));
		
    this.y = ks1.a(new bi0(this.l2.q));
		
    this.z = ks1.a(new rh0(this.y, this.l2.q));
		
    this.A = ks1.a(new sh0(this.z, (ts1) z71.a));
		
    this.B = ks1.a(new wi0(this.l2.B, this.l2.w));
		
    this.C = new wk0(this.o, this.l2.t);
		
    this.D = ks1.a(new sj0(this.C, (ts1) z71.a));
		
    this.E = ks1.a(new x00(c_4, this.o));
		
    // `F` is not wrapped with `ks1.a`, and `a()` reads it through `ks1.b(F)` for both `jj0` and
    // `yk0`.
    this.F = am0.a(this.l2.i, this.l2.c_4, gs.a, this.l2.I, this.l2.J, this.l2.K);
		
    this.G = ks1.a(qm0.a);
		
    this.H = ks1.a(sg0.a);
		
    this.I = ks1.a(ug0.a);
		
    // Providers keyed by pipeline stage.
    ns1 stageProviders = ls1.a(2);
    // Map `J` has exactly two entries, SIGNALS→`H` and RENDERER→`I`, matching the size 2 given to
    // `ls1.a`. `K` looks stages up through it.
    stageProviders.a(y81.SIGNALS, this.H);
    stageProviders.a(y81.RENDERER, this.I);
    this.J = stageProviders.a();
		
    this.K = new ph0(this.r, this.J);
		
    this.L = ks1.a(new tg0((ts1) z71.a, this.K));
		
    // In every `qs1.a(x, y)` here, `x` equals the number of entries added to list `a` and `y` the
    // number added to list `b`. For example, `(1, 0)` is one `a` entry: `zh0.a`.
    ss1 collectorSet = qs1.a(1, 0);
    collectorSet.a.add(zh0.a);
    this.M = collectorSet.a();
		
    this.N = ks1.a(new ci0(this.y, this.M, this.l2.g));
		
    this.O = ks1.a(new xh0(this.N, (ts1) z71.a));
		
    this.P = new ui0(b, this.B, (ts1) z71.a);
		
    this.Q = new sm0(this.G);
		
    this.R = ks1.a(new hm0(this.Q, (ts1) z71.a));
		
    // List `a` gets single providers (`O`, `R`), while list `b` gets providers of whole sets (`L`,
    // `P`), giving the `(2, 2)` counts. The merged set `S` feeds `T` and then `U`.
    ss1 listenerSet = qs1.a(2, 2);
    listenerSet.b.add(this.L);
    listenerSet.a.add(this.O);
    listenerSet.b.add(this.P);
    listenerSet.a.add(this.R);
    this.S = listenerSet.a();
		
    this.T = new f91(this.S);
		
    // `U` is one of the most widely reused providers: `f0`, `R0`, `i1`, `l1` and `a()` all read
    // it.
    this.U = ks1.a(new g91(z71.a, this.l2.e, this.T));
		
    this.V = ks1.a(new mu(this.v));
		
    this.W = ks1.a(new q50(listenerModule, this.l2.g));
		
    this.X = ks1.a(new f61(this.o, this.k));
		
    this.Y = new d61(eventModule, this.X);
		
    this.Z = ks1.a(new mg0(this.t, (ts1) z71.a));
		
    this.a0 = ks1.a(new vh0(this.z, (ts1) z71.a));
		
    this.b0 = new mi0(b, this.B, (ts1) z71.a);
		
    this.c0 = new e50(listenerModule);
		
    this.d0 = new vj0(this.E);
		
    this.e0 = ks1.a(new wj0(this.E, this.d0));
		
    this.f0 = ks1.a(new tj0(this.U, this.E));
		
    this.g0 = new sx0(z71.a, this.l, this.e0, this.v);
		
    this.h0 = new z00(c_4, this.n);
		
    this.i0 = tv0.a(this.h0, this.l2.n, this.n, this.X, this.l);
		
    this.j0 = new fv0(this.l2.E, this.l, this.o, this.l2.y);
		
    this.k0 = new wu0(this.l);
		
    this.l0 = u80.a(f);
		
    this.m0 = new v80(this.l0);
		
    // `n0` merges the set `m0` (derived from module `f` via `l0`) with the single entry `y80.a`.
    // `e()` rebuilds the same pairing for `a()`.
    ss1 tagSet = qs1.a(1, 1);
    tagSet.b.add(this.m0);
    tagSet.a.add(y80.a);
    this.n0 = tagSet.a();
		
    this.o0 = new wx0(this.l2.C, this.o, this.n0);
		
    this.p0 = new ww0(this.E, z71.a);
		
    this.q0 = new gv0(this.n0);
		
    this.r0 = new w00(c_4);
		
    this.s0 = new ey0(z71.a, this.r0);
		
    this.t0 = new sw0(this.o, z71.a);
		
    this.u0 = new ay0(this.d0, this.e0);
		
    this.v0 = new ly0(this.l2.i, this.i);
		
    this.w0 = new dz0(this.s);
		
    this.x0 = new kv0(z71.a, this.l);
		
    this.y0 = new cw0(z71.a, this.o);
		
    this.z0 = ks1.a(new qj0(this.l2.x, this.o, z71.a));
		
    this.A0 = new av0(this.z0, (ts1) z71.a);
		
    this.B0 = new yy0(z71.a, this.o, this.l2.j);
		
    this.C0 = new yz0(z71.a, this.o);
		
    this.D0 = new ex0(z71.a);
		
    this.E0 = new uy0(this.l2.t, z71.a, this.o);
		
    this.F0 = new ax0(z71.a);
		
    this.G0 = new jx0(z71.a, this.l2.H);
		
    this.H0 = new ov0((ts1) z71.a, this.l2.y);
		
    this.I0 = ks1.a(new ws0(this.l2.h));
		
    this.J0 = qy0.a(z71.a, this.l2.e, y80.a, this.l2.l, this.E, this.l, this.I0);
		
    this.K0 = new yv0(this.o, this.l2.e, (ts1) z71.a);
		
    this.L0 = new kz0(z71.a, this.o);
		
    this.M0 = ms1.b(h);
		
    this.N0 = new iw0(this.M0);
		
    this.O0 = new fy0(this.q);
		
    // Sources that contribute to the request bundle.
    ss1 signalSources = qs1.a(29, 0);
    signalSources.a.add(this.g0);
    signalSources.a.add(this.i0);
    signalSources.a.add(this.j0);
    signalSources.a.add(this.k0);
    signalSources.a.add(this.o0);
    signalSources.a.add(this.p0);
    signalSources.a.add(this.q0);
    signalSources.a.add(this.s0);
    signalSources.a.add(this.t0);
    signalSources.a.add(this.u0);
    signalSources.a.add(this.v0);
    signalSources.a.add(this.w0);
    signalSources.a.add(this.x0);
    signalSources.a.add(this.y0);
    signalSources.a.add(this.A0);
    signalSources.a.add(this.B0);
    signalSources.a.add(this.l2.E);
    signalSources.a.add(this.C0);
    signalSources.a.add(this.l2.G);
    signalSources.a.add(this.D0);
    signalSources.a.add(this.E0);
    signalSources.a.add(this.F0);
    signalSources.a.add(this.G0);
    signalSources.a.add(this.H0);
    signalSources.a.add(this.J0);
    signalSources.a.add(this.K0);
    signalSources.a.add(this.L0);
    signalSources.a.add(this.N0);
    signalSources.a.add(this.O0);
    this.P0 = signalSources.a();
		
    // `Q0` wraps set `P0` and becomes the last argument of `R0`, just as the `lz0` in `a()` is the
    // last argument of `n00`.
    this.Q0 = new qz0<>((ts1) z71.a, (ts1) this.P0);
		
    // The argument order mirrors the `n00` constructor call in `a()`: `U`, `l2.j`, `d0`, `p`,
    // `xj0.a`, `e0`, `f0`, `v`, `q` and the signal sources.
    this.R0 = p00.a(this.U, this.l2.j, this.d0, this.p, xj0.a, this.e0, this.f0, this.v, this.q, this.Q0);
		
    this.S0 = new jm0(this.o);
		
    this.T0 = new nm0(this.S0, this.l2.f);
		
    this.U0 = new wm0(this.o, this.R0, this.G, this.T0);
		
    this.V0 = ks1.a(new pm0(this.U0));
		
    this.W0 = ks1.a(new fm0(this.V0, (ts1) z71.a));
		
    // List `a` gets the four single providers (`Y`, `Z`, `a0`, `W0`) and list `b` gets the two set
    // providers (`b0`, `c0`), matching `(4, 2)`. `W0` comes last because it is the final step of
    // the `S0`→`T0`→`U0`→`V0` chain.
    ss1 eventSet = qs1.a(4, 2);
    eventSet.a.add(this.Y);
    eventSet.a.add(this.Z);
    eventSet.a.add(this.a0);
    eventSet.b.add(this.b0);
    eventSet.b.add(this.c0);
    eventSet.a.add(this.W0);
    this.X0 = eventSet.a();
		
    this.Y0 = ks1.a(new y40(listenerModule, this.X0));
		
    this.Z0 = new y00(c_4);
		
    this.a1 = ks1.a(m91.a((ts1) z71.a, this.l2.p, this.W, this.l2.j, this.h0, this.l2.n, this.E, this.Z0, this.l2.g, this.l2.x));
		
    this.b1 = r80.a(f);
		
    this.c1 = new a10(c_4);
		
    this.d1 = new m50(listenerModule);
		
    this.e1 = new zp0(this.l2.w, this.b1, this.c1, this.d1);
		
    // Each key and provider is passed with a label to `b_2.a` before the put. Map `f1` ends up
    // with the single entry "RecursiveRendererNative"→`e1`.
    ns1 nativeRenderers = ls1.a(1);
    c.d.b.a.e.o.p.b_2.a("RecursiveRendererNative", "key");
    c.d.b.a.e.o.p.b_2.a(this.e1, "provider");
    nativeRenderers.a.put("RecursiveRendererNative", this.e1);
    this.f1 = nativeRenderers.a();
		
    // Wraps this component itself so that `h1`, `k1` and `v1` can reach it. At this point, fields
    // assigned after this line are still null.
    this.g1 = ms1.a(this);
		
    this.h1 = new up0(this.E, this.g1, this.l2.c_4);
		
    // `i1` and `l1` are both `yr0` over `U` and `l2.C`. `i1` adds `l2.M` and `h1` (`up0`), while
    // `l1` adds `j1` (`pr0` over `I0`) and `k1` (`yp0`).
    this.i1 = new yr0<>(this.U, (ts1) this.l2.C, (ts1) this.l2.M, this.h1);
		
    this.j1 = new pr0(this.I0);
		
    this.k1 = new yp0(this.E, this.g1);
		
    this.l1 = new yr0<>(this.U, (ts1) this.l2.C, this.j1, this.k1);
		
    // Map `m1` holds two renderer entries, matching size 2: "ThirdPartyRenderer"→`i1` and
    // "RtbRendererNative"→`l1`.
    ns1 renderers = ls1.a(2);
    c.d.b.a.e.o.p.b_2.a("ThirdPartyRenderer", "key");
    c.d.b.a.e.o.p.b_2.a(this.i1, "provider");
    renderers.a.put("ThirdPartyRenderer", this.i1);
    c.d.b.a.e.o.p.b_2.a("RtbRendererNative", "key");
    c.d.b.a.e.o.p.b_2.a(this.l1, "provider");
    renderers.a.put("RtbRendererNative", this.l1);
    this.m1 = renderers.a();
		
    this.n1 = rs1.a(new qt(this.l2.i));
		
    this.o1 = rs1.a(new gc0(this.n1, this.l2.g, (ts1) z71.a));
		
    this.p1 = new m00(this.l2.Q);
		
    // The first-party chain runs `q1`→`r1`→`s1`→`t1`→`u1`→`v1`. `s1` joins `o1`, `r` and `r1`, and
    // `v1` becomes the only entry of `w1`.
    this.q1 = ks1.a(wf0.a(vt.a, this.E, this.l, this.l2.x, this.l2.j, this.l2.L, this.r, this.p1, d70.a));
		
    this.r1 = ks1.a(new ld0(this.E, this.l, this.l2.c_4, this.q1));
		
    this.s1 = new uc0(this.E, this.o1, this.l2.x, this.l2.j, this.l2.L, this.r, (ts1) z71.a, this.l, this.r1, this.l2.e);
		
    this.t1 = new xc0((ts1) z71.a, this.s1);
		
    this.u1 = new kc0(z71.a, this.s1, this.t1);
		
    this.v1 = new sp0(this.g1, z71.a, this.u1);
		
    ns1 firstPartyRenderers = ls1.a(1);
    c.d.b.a.e.o.p.b_2.a("FirstPartyRenderer", "key");
    c.d.b.a.e.o.p.b_2.a(this.v1, "provider");
    firstPartyRenderers.a.put("FirstPartyRenderer", this.v1);
    this.w1 = firstPartyRenderers.a();
		
    this.x1 = ks1.a(new a90(this.l2.w, this.c1, this.d1, this.b1, this.l2.Q));
		
    // `y1` gathers all three renderer maps (`f1`, `m1`, `w1`) with `x1` and `l0`. `a()` reads it
    // as a `gy`.
    this.y1 = ks1.a(new q80(this.f1, this.m1, this.w1, this.x1, this.l0));
		
    this.z1 = ks1.a(new og0(this.t, (ts1) z71.a));
		
    ss1 loadedSet = qs1.a(1, 0);
    loadedSet.a.add(this.z1);
    this.A1 = loadedSet.a();
		
    this.B1 = ks1.a(new r40(this.A1));
		
    this.C1 = ks1.a(new oe0(this.E, this.l2.c_4, this.l2.x, this.l2.j, this.l2.L, vt.a));
		
    this.D1 = ks1.a(new b90(this.C1, z71.a));
		
    // The following providers come from `b` over `B`, from `a` over `n`, from `listenerModule`, or
    // from `t`/`z`/`V0`. Most are not collected here but are returned by the static accessors.
    this.E1 = new pi0(b, this.B, (ts1) z71.a);
		
    this.F1 = new x40(listenerModule);
		
    this.G1 = new kz(a, this.n);
		
    this.H1 = new ni0(b, this.B, (ts1) z71.a);
		
    this.I1 = new f50(listenerModule);
		
    this.J1 = new lz(a, this.n);
		
    this.K1 = ks1.a(new jg0(this.t, (ts1) z71.a));
		
    this.L1 = new si0(b, this.B, (ts1) z71.a);
		
    this.M1 = new b50(listenerModule);
		
    this.N1 = new nz(a, this.n);
		
    this.O1 = ks1.a(new lg0(this.t, (ts1) z71.a));
		
    this.P1 = new ri0(b, this.B, (ts1) z71.a);
		
    this.Q1 = new g50(listenerModule);
		
    this.R1 = new k50(listenerModule);
		
    this.S1 = new o50(listenerModule);
		
    this.T1 = ks1.a(new mz(a, this.n));
		
    this.U1 = ks1.a(new ng0(this.t, (ts1) z71.a));
		
    this.V1 = ks1.a(new uh0(this.z, (ts1) z71.a));
		
    this.W1 = new oi0(b, this.B, (ts1) z71.a);
		
    this.X1 = new i50(listenerModule);
		
    this.Y1 = new a50(listenerModule);
		
    this.Z1 = ks1.a(new em0(this.V0, (ts1) z71.a));
		
    this.a2 = new qi0(b, this.B, (ts1) z71.a);
		
    this.b2 = new n50(listenerModule);
		
    // Both entries are whole sets, so the counts are `(0, 2)`. `d2` is built from the merged set.
    ss1 callbackSet = qs1.a(0, 2);
    callbackSet.b.add(this.a2);
    callbackSet.b.add(this.b2);
    this.c2 = callbackSet.a();
		
    this.d2 = ks1.a(new j40(this.c2));
		
    this.e2 = new z40(listenerModule);
		
    this.f2 = new t50(listenerModule);
		
    this.g2 = r50.a(listenerModule);
		
    this.h2 = new p50(listenerModule);
		
    this.i2 = new h50(listenerModule);
		
    // A single set entry feeds `k2`.
    ss1 reportSet = qs1.a(0, 1);
    reportSet.b.add(this.i2);
    this.j2 = reportSet.a();
		
    this.k2 = ks1.a(new u20(this.j2));
  }

  @Override
  public final fa0 a(vy vyArg0, qa0 qa0Arg1, vb0 vb0Arg2) {
    // Each argument is checked before `ps` is created, so a null fails here with a plain
    // `NullPointerException`. The trailing null is passed as the last constructor argument.
    if (vyArg0 == null) {
		throw new NullPointerException();
	}
		
    if (qa0Arg1 == null) {
		throw new NullPointerException();
	}
		
    if (vb0Arg2 == null) {
		throw new NullPointerException();
	
		}
		return new ps(this, vyArg0, qa0Arg1, vb0Arg2, null);
  }

  @Override
  public final ga0 a(vy vyArg0, qa0 qa0Arg1, g90 g90Arg2) {
    // Same checks as the `vb0` overload, but this one takes a `g90` and produces an `ms`.
    if (vyArg0 == null) {
		throw new NullPointerException();
	}
		
    if (qa0Arg1 == null) {
		throw new NullPointerException();
	}
		
    if (g90Arg2 == null) {
		throw new NullPointerException();
	
		}
		return new ms(this, vyArg0, qa0Arg1, g90Arg2, null);
  }

  @Override
  public final gz<ly> a() {
    // Six entries, matching `rb1.f(6)`. Five single providers (`n` wrapped, `u`, `x`, `A`, `D`) go
    // through `b`, and `B` combined with `a81.a()` goes through `a`.
    qb1 listeners = rb1.f(6);
    listeners.b(c.d.b.a.e.o.p.b_2.a(n.get()));
    listeners.b((f60<v30>) u.get());
    listeners.b((f60<v30>) x.get());
    listeners.b((f60<v30>) A.get());
    listeners.a(c.d.b.a.e.o.p.b_2.a(B.get(), a81.a()));
    listeners.b((f60<v30>) D.get());
    rb1 listenerList = listeners.a();
    // Values are read with `get()` at call time; `U`, `E` and `l2.e` are read several times. The
    // `n00` argument rebuilds `R0`'s inputs directly. Its `lz0` lists the same 29 signal sources
    // in `P0`'s order: six named ones, then 23 in the array. `c()`, `d()` and `e()` stand in for
    // `o`, `v` and `n0`.
    return c.d.b.a.e.o.p.b_2.a(
    c.d.b.a.e.o.p.b_2.a(
      new u30(listenerList),
      c10.a(c_4),
      new jj0(
        c.d.b.a.e.o.p.b_2.j(),
        a81.a(),
        c.d.b.a.e.o.p.b_2.h(E.get()),
        ks1.b(F)),
      a81.a(),
      l2.e.get(),
      G.get()),
    new ik0(
      c(),
      as.a(l2.b),
      c10.a(c_4),
      a81.a()),
    c10.a(c_4),
    U.get(),
    new hu(
      ob1.a("setCookie",
          new nu(E.get()),
          "setRenderInBrowser",
          new ou(l2.H.get()),
          "storeSetting",
          new qu(d()),
          "contentUrlOptedOutSetting",
          V.get(),
          "contentVerticalOptedOutSetting",
          new lu(d()))),
    c.d.b.a.e.o.p.b_2.a(U.get(), W.get(), Y0.get(), a1.get(), (gy) y1.get(), a81.a(), l2.e.get()),
    B1.get(),
    e,
    new yk0(a81.a(), new uk0(sr.a(l2.b)), ks1.b(F)),
    new n00(U.get(), as.a(l2.b), vj0.a(E.get()), yj0.a(c()), uj0.a(), e0.get(), ks1.b(f0), d(), q.get(), new lz0<>(
        a81.a(),
        rb1.a(
            new lx0(a81.a(), c10.a(c_4), e0.get(), d()),
            new rv0(z00.a(n.get()), l2.n.get(), n.get(), X.get(), c10.a(c_4)),
            new cv0(l2.E.get(), c10.a(c_4), c(), l2.y.get()),
            new tu0(c10.a(c_4)),
            new ux0(l2.C.get(), c(), e()),
            new uw0(E.get(), a81.a()),
            new mz0[] {
                new dv0(e()),
                new cy0(a81.a(), c_4.c),
                new ow0(c(), a81.a()),
                new xx0(vj0.a(E.get()), e0.get()),
                new jy0(sr.a(l2.b), c_4.d),
                new bz0(g),
                new iv0(a81.a(), c10.a(c_4)),
                new aw0(a81.a(), c()),
                new vu0(z0.get(), a81.a()),
                new wy0(a81.a(), c(), as.a(l2.b)),
                l2.E.get(),
                new wz0(a81.a(), c()),
                l2.G.get(),
                new cx0(a81.a()),
                new sy0(l2.t.get(), a81.a(), c()),
                new yw0(a81.a()),
                new hx0(a81.a(), l2.H.get()),
                new nv0(a81.a(), l2.y.get()),
                new ny0(a81.a(), l2.e.get(), z80.a(), l2.l.get(), E.get(), c10.a(c_4), I0.get()),
                new uv0(c(), l2.e.get(), a81.a()),
                new cz0(a81.a(), c()),
                new gw0(h),
                new hy0(q.get())})
    )),
    a81.a());
  }

  /**
   * Accessor names do not follow field names (`A`→`T1`, `a`→`e2`, `d`→`v`, `n`→`y`), so check each
   * mapping before renaming or reordering fields.
   */
  public static ts1 A(ns component) {
    return component.T1;
  }

  public static ts1 a(ns component) {
    return component.e2;
  }

  public static ts1 b(ns component) {
    return component.f2;
  }

  public static ts1 c(ns component) {
    return component.g2;
  }

  public static ts1 d(ns component) {
    return component.v;
  }

  public static ts1 e(ns component) {
    return component.F1;
  }

  public static ts1 f(ns component) {
    return component.E1;
  }

  public static ts1 g(ns component) {
    return component.I1;
  }

  public static ts1 h(ns component) {
    return component.H1;
  }

  public static ts1 i(ns component) {
    return component.G1;
  }

  public static ts1 j(ns component) {
    return component.M1;
  }

  public static ts1 k(ns component) {
    return component.L1;
  }

  public static ts1 l(ns component) {
    return component.K1;
  }

  public static ts1 m(ns component) {
    return component.J1;
  }

  public static ts1 n(ns component) {
    return component.y;
  }

  public static ts1 o(ns component) {
    return component.R1;
  }

  public static ts1 p(ns component) {
    return component.Q1;
  }

  public static ts1 q(ns component) {
    return component.P1;
  }

  public static ts1 r(ns component) {
    return component.O1;
  }

  public static ts1 s(ns component) {
    return component.N1;
  }

  public static ts1 t(ns component) {
    return component.S1;
  }

  public static ts1 u(ns component) {
    return component.Z1;
  }

  public static ts1 v(ns component) {
    return component.Y1;
  }

  public static ts1 w(ns component) {
    return component.X1;
  }

  public static ts1 x(ns component) {
    return component.W1;
  }

  public static ts1 y(ns component) {
    return component.V1;
  }

  public static ts1 z(ns component) {
    return component.U1;
  }

  @Override
  public final x51<ce0> b() {
    // Returns the current value of `D1`, which is `b90` over `C1`.
    return D1.get();
  }

  /**
   * Repeats the Context derivation of provider `o` (`n61` over `j`). `a()` calls it for many of
   * its signal sources.
   */
  public final Context c() {
    return n61.a(j.get());
  }

  /**
   * Repeats provider `v` (`l61` over `j`). `a()` uses it for the `hu` settings, `lx0` and `n00`.
   */
  public final yh d() {
    return l61.a(j.get());
  }

  /**
   * Mirrors `n0`: the set derived from module `f` through `u80`/`v80`, plus `z80.a()` where `n0`
   * uses `y80.a`. `a()` passes it to `ux0` and `dv0`.
   */
  public final Set<String> e() {
    qb1 names = rb1.f(2);
    names.a(v80.a(u80.b(f)));
    names.b(z80.a());
    return names.a();
  }
}
