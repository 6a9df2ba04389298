/*
 * Wires, in its constructor, a graph of providers: settings, JSON and config sources first, then
 * for each event kind a set of listener providers gathered with qs1.a and handed to one emitter
 * provider. Several sources reach more than one set, such as the tracker, mediation manager,
 * request cache, result emitter and state monitor. Fields are assigned in dependency order, since
 * a provider field passed before its assignment would pass null. d and e bundle the same eight
 * emitters, while a, b, c and f each return one emitter or the ad result.
 */
package ads.mediation.runtime;

import android.view.View;

import c.d.b.a.h.a.*;

import java.util.Set;

import org.json.JSONObject;

public final class RtbComponent extends sv {
   public final qs parentComponent;
   /**
    * Created once per component and given to the cache load listener, the cache event listener and
    * the message forwarder wrapper, so all three share one a00.
    */
   public final a00 requestCache = new a00();
   public final g10 timer;
   public final yz loaderPool;
   public final vy appInfo;
   public final rv adModule;
   public Supplier<e51> adSettingsProvider;
   public Supplier settingsProvider;
   public Supplier<f60<v10>> cacheLoadListenerProvider;
   public Supplier<s8> mediatorProvider;
   public Supplier<JSONObject> jsonProvider;
   public Supplier<o22> configProvider;
   public Supplier<av> configLoaderProvider;
   public Supplier<AdConfig> adConfigProvider;
   public Supplier<dv> adConfigHolderProvider;
   public Supplier<Set<f60<v10>>> holderLoadListenersProvider;
   public Supplier<Set<f60<v10>>> loadListenersProvider;
   public Supplier<y10> loadEmitterProvider;
   public Supplier<m51> requestProvider;
   public Supplier<View> viewProvider;
   public Supplier<ru> trackerProvider;
   public Supplier<f60<j10>> trackerClickListenerProvider;
   public Supplier<Set<f60<j10>>> clickListenersProvider;
   public Supplier<f20> clickEmitterProvider;
   public Supplier<f60<y52>> trackerAdListenerProvider;
   public Supplier<Set<f60<y52>>> adListenersProvider;
   public Supplier<i10> adEmitterProvider;
   public Supplier<qh0> mediationManagerProvider;
   public Supplier<f60<w10>> managerStateListenerProvider;
   public Supplier<Set<f60<o30>>> resultListenersProvider;
   public Supplier<j30> resultEmitterProvider;
   public Supplier<f60<w10>> resultStateListenerProvider;
   public Supplier<f60<w10>> trackerStateListenerProvider;
   public Supplier<Set<f60<w10>>> holderStateListenersProvider;
   public Supplier<Set<f60<w10>>> stateListenersProvider;
   public Supplier<r10> stateEmitterProvider;
   public Supplier<n60> mediaControllerProvider;
   public Supplier<f60<k60>> controllerMediaListenerProvider;
   public Supplier<Set<f60<k60>>> mediaListenersProvider;
   public Supplier<j60> mediaEmitterProvider;
   public Supplier<f60<y20>> resultOpenListenerProvider;
   public Supplier<Set<f60<y20>>> openListenersProvider;
   public Supplier<t20> openEmitterProvider;
   public Supplier<vx> stateMonitorProvider;
   public Supplier<Set<f60<p20>>> monitorEventListenersProvider;
   public Supplier<f60<p20>> cacheEventListenerProvider;
   public Supplier<f60<p20>> trackerEventListenerProvider;
   public Supplier<Set<f60<p20>>> eventListenersProvider;
   public Supplier<o20> eventEmitterProvider;
   public Supplier<zy> clickForwarderProvider;
   public Supplier<f60<c.d.b.a.a.t.a.o>> forwarderMessageListenerProvider;
   public Supplier<Set<f60<c.d.b.a.a.t.a.o>>> messageListenersProvider;
   public Supplier<x20> messageEmitterProvider;
   public Supplier<Set<f60<c.d.b.a.a.n.a_2>>> infoListenersProvider;
   public Supplier<t60> infoEmitterProvider;
   public Supplier<f60<d40>> managerCloseListenerProvider;
   public Supplier<Set<f60<d40>>> closeListenersProvider;
   public Supplier<c40> closeEmitterProvider;
   public Supplier<Set<f60<s22>>> monitorSignalListenersProvider;
   public Supplier<Set<f60<s22>>> holderSignalListenersProvider;
   public Supplier<Set<f60<s22>>> signalListenersProvider;
   public Supplier<e60> signalEmitterProvider;
   public Supplier<eg> timedSessionProvider;
   public Supplier<c.d.b.a.a.t.d_2> loaderProvider;
   public Supplier<Set<f60<z30>>> renderListenersProvider;
   public Supplier<y30> renderEmitterProvider;
   public Supplier<kf0> adResultProvider;

   public RtbComponent(
      qs parentComponent, vy appInfo, rv adModule, ls rtbRequester
   ) {
      this.parentComponent = parentComponent;
      this.appInfo = appInfo;
      this.adModule = adModule;
      // loaderPool and timer are built here and reach the graph only through the loader and
      // timed-session providers near the end.
      this.loaderPool = new yz();
      this.timer = new g10();
      // Assigned first and not passed through ks1.a; the settings, JSON, config, tracker,
      // mediation manager, result, media, state monitor, signal and timed-session providers all
      // take it.
      this.adSettingsProvider = new uy(appInfo);
      this.settingsProvider = ks1.a(
         new o00(
            this.parentComponent.P, this.adSettingsProvider, this.parentComponent.P1.N
         )
      );
      // Must follow settingsProvider, which it reads along with requestCache.
      this.cacheLoadListenerProvider = ks1.a(new e00(this.requestCache, this.settingsProvider));
      this.mediatorProvider = ks1.a(new iv(this.parentComponent.P1.O));
      this.jsonProvider = ks1.a(new qv(this.adSettingsProvider));
      this.configProvider = ks1.a(
         new jv(
            this.adSettingsProvider,
            this.parentComponent.P1.j,
            this.jsonProvider,
            cw.a
         )
      );
      this.configLoaderProvider = ks1.a(new zu(this.parentComponent.k, this.configProvider));
      // Needs configProvider and mediatorProvider from above, plus x71.a cast to a raw Supplier.
      this.adConfigProvider = ks1.a(
         new hv(this.configProvider, this.mediatorProvider, (Supplier) x71.a)
      );
      // Needs the mediator, config loader and adConfig providers already set; its result then
      // feeds the holder load, state and signal listener sets and the ad result, so it comes
      // before all four.
      this.adConfigHolderProvider = ks1.a(
         ev.a(
            this.mediatorProvider,
            this.configLoaderProvider,
            this.parentComponent.P1.c_4,
            this.adConfigProvider,
            this.parentComponent.P1.g
         )
      );
      // Holder listeners for load, state and signal are each built from the holder, z71.a and the
      // JSON provider, and each goes into b as a set.
      this.holderLoadListenersProvider = ks1.a(
         new lv(this.adConfigHolderProvider, (Supplier) z71.a, this.jsonProvider)
      );
      // qs1.a(single providers, set providers)
      ss1 loadListenersBuilder = qs1.a(1, 3);
      // Single providers go to a and set providers to b, so qs1.a(1, 3) matches one a add and
      // three b adds; every builder below likewise passes its own counts, e.g. qs1.a(6, 4) for the
      // event listeners.
      loadListenersBuilder.b.add(this.parentComponent.h1);
      loadListenersBuilder.b.add(this.parentComponent.i1);
      loadListenersBuilder.a.add(this.cacheLoadListenerProvider);
      loadListenersBuilder.b.add(this.holderLoadListenersProvider);
      this.loadListenersProvider = loadListenersBuilder.a();
      // Built over the four load sources just gathered; a() returns its value.
      this.loadEmitterProvider = ks1.a(new b20(this.loadListenersProvider));
      this.requestProvider = new wy(appInfo);
      this.viewProvider = new uv(adModule);
      // Needs requestProvider and viewProvider, set just above; one tracker then feeds four
      // wrappers, for click, ad, state and event listeners, each paired with z71.a.
      this.trackerProvider = ks1.a(
         uu.a(
            this.parentComponent.k,
            this.requestProvider,
            this.adSettingsProvider,
            qs.a(this.parentComponent),
            this.viewProvider,
            this.parentComponent.P1.x
         )
      );
      // Like the other tracker wrappers, not passed through ks1.a, unlike the tracker itself.
      this.trackerClickListenerProvider = new uz(this.trackerProvider, (Supplier) z71.a);
      // Two a adds and two b adds; the click emitter built from them is also read by the click
      // forwarder and the ad result.
      ss1 clickListenersBuilder = qs1.a(2, 2);
      clickListenersBuilder.a.add(this.parentComponent.j1);
      clickListenersBuilder.b.add(this.parentComponent.k1);
      clickListenersBuilder.b.add(this.parentComponent.l1);
      clickListenersBuilder.a.add(this.trackerClickListenerProvider);
      this.clickListenersProvider = clickListenersBuilder.a();
      this.clickEmitterProvider = ks1.a(new k20(this.clickListenersProvider));
      this.trackerAdListenerProvider = new rz(this.trackerProvider, (Supplier) z71.a);
      // m1, n1 and the tracker wrapper go to a and o1, p1 to b, giving qs1.a(3, 2).
      ss1 adListenersBuilder = qs1.a(3, 2);
      adListenersBuilder.a.add(this.parentComponent.m1);
      adListenersBuilder.a.add(this.parentComponent.n1);
      adListenersBuilder.b.add(this.parentComponent.o1);
      adListenersBuilder.b.add(this.parentComponent.p1);
      adListenersBuilder.a.add(this.trackerAdListenerProvider);
      this.adListenersProvider = adListenersBuilder.a();
      this.adEmitterProvider = ks1.a(new k10(this.adListenersProvider));
      // One manager feeds both the state listener b00 and the close listener c00, so it must
      // precede both.
      this.mediationManagerProvider = ks1.a(
         new th0(
            this.parentComponent.u,
            this.parentComponent.P1.q,
            this.adSettingsProvider,
            this.parentComponent.k
         )
      );
      this.managerStateListenerProvider = ks1.a(new b00(this.mediationManagerProvider, (Supplier) z71.a));
      // Only the parent's u1 set goes in; the result emitter built from it then feeds a state
      // listener and an open listener.
      ss1 resultListenersBuilder = qs1.a(0, 1);
      resultListenersBuilder.b.add(this.parentComponent.u1);
      this.resultListenersProvider = resultListenersBuilder.a();
      this.resultEmitterProvider = ks1.a(
         new l30(this.resultListenersProvider, this.adSettingsProvider)
      );
      this.resultStateListenerProvider = new ez(this.resultEmitterProvider, (Supplier) z71.a);
      this.trackerStateListenerProvider = new tz(this.trackerProvider, (Supplier) z71.a);
      this.holderStateListenersProvider = ks1.a(
         new gv(this.adConfigHolderProvider, (Supplier) z71.a, this.jsonProvider)
      );
      // Five single sources (q1, r1, manager, result, tracker) and three sets (s1, t1, holder),
      // matching qs1.a(5, 3); c() returns the emitter built from them.
      ss1 stateListenersBuilder = qs1.a(5, 3);
      stateListenersBuilder.a.add(this.parentComponent.q1);
      stateListenersBuilder.a.add(this.parentComponent.r1);
      stateListenersBuilder.b.add(this.parentComponent.s1);
      stateListenersBuilder.b.add(this.parentComponent.t1);
      stateListenersBuilder.a.add(this.managerStateListenerProvider);
      stateListenersBuilder.a.add(this.resultStateListenerProvider);
      stateListenersBuilder.a.add(this.trackerStateListenerProvider);
      stateListenersBuilder.b.add(this.holderStateListenersProvider);
      this.stateListenersProvider = stateListenersBuilder.a();
      this.stateEmitterProvider = ks1.a(new t10(this.stateListenersProvider));
      // Built from settings and the parent via qs.a; its wrapper joins the media set beside the
      // parent's v1.
      this.mediaControllerProvider = ks1.a(
         new m60(this.adSettingsProvider, qs.a(this.parentComponent))
      );
      this.controllerMediaListenerProvider = new sz(this.mediaControllerProvider, (Supplier) z71.a);
      ss1 mediaListenersBuilder = qs1.a(1, 1);
      mediaListenersBuilder.b.add(this.parentComponent.v1);
      mediaListenersBuilder.a.add(this.controllerMediaListenerProvider);
      this.mediaListenersProvider = mediaListenersBuilder.a();
      this.mediaEmitterProvider = ks1.a(new l60(this.mediaListenersProvider));
      // Second consumer of the result emitter, after the state listener; it goes into the open set
      // as a single provider.
      this.resultOpenListenerProvider = dz.a(this.resultEmitterProvider, (Supplier) z71.a);
      ss1 openListenersBuilder = qs1.a(1, 1);
      openListenersBuilder.b.add(this.parentComponent.D1);
      openListenersBuilder.a.add(this.resultOpenListenerProvider);
      this.openListenersProvider = openListenersBuilder.a();
      this.openEmitterProvider = ks1.a(v20.a(this.openListenersProvider));
      // Reads the state and open emitters, so it follows both; its value then enters the event set
      // through SingletonSetProvider and the signal set through wv.
      this.stateMonitorProvider = ks1.a(
         yx.a(this.adSettingsProvider, this.stateEmitterProvider, this.openEmitterProvider)
      );
      this.monitorEventListenersProvider = new SingletonSetProvider(adModule, this.stateMonitorProvider);
      // A second provider over requestCache and settingsProvider, after e00 for load.
      this.cacheEventListenerProvider = ks1.a(new d00(this.requestCache, this.settingsProvider));
      this.trackerEventListenerProvider = new wz(this.trackerProvider, (Supplier) z71.a);
      // Six a adds (w1, x1, y1, C1, cache, tracker) and four b adds (z1, A1, B1, monitor set).
      ss1 eventListenersBuilder = qs1.a(6, 4);
      eventListenersBuilder.a.add(this.parentComponent.w1);
      eventListenersBuilder.a.add(this.parentComponent.x1);
      eventListenersBuilder.a.add(this.parentComponent.y1);
      eventListenersBuilder.b.add(this.parentComponent.z1);
      eventListenersBuilder.b.add(this.parentComponent.A1);
      eventListenersBuilder.b.add(this.parentComponent.B1);
      eventListenersBuilder.a.add(this.parentComponent.C1);
      eventListenersBuilder.b.add(this.monitorEventListenersProvider);
      eventListenersBuilder.a.add(this.cacheEventListenerProvider);
      eventListenersBuilder.a.add(this.trackerEventListenerProvider);
      this.eventListenersProvider = eventListenersBuilder.a();
      this.eventEmitterProvider = ks1.a(new q20(this.eventListenersProvider));
      // Reads the click emitter, so it must follow it; zz then pairs the forwarder with
      // requestCache and enters the message set as a single provider.
      this.clickForwarderProvider = ks1.a(new yy(this.clickEmitterProvider));
      this.forwarderMessageListenerProvider = new zz(this.requestCache, this.clickForwarderProvider);
      ss1 messageListenersBuilder = qs1.a(1, 1);
      messageListenersBuilder.b.add(this.parentComponent.I1);
      messageListenersBuilder.a.add(this.forwarderMessageListenerProvider);
      this.messageListenersProvider = messageListenersBuilder.a();
      this.messageEmitterProvider = ks1.a(new k30(this.messageListenersProvider));
      // Holds only the parent's J1 set, so the info emitter has no source built here.
      ss1 infoListenersBuilder = qs1.a(0, 1);
      infoListenersBuilder.b.add(this.parentComponent.J1);
      this.infoListenersProvider = infoListenersBuilder.a();
      this.infoEmitterProvider = ks1.a(new y60(this.infoListenersProvider));
      this.managerCloseListenerProvider = ks1.a(new c00(this.mediationManagerProvider, (Supplier) z71.a));
      // Holds only the manager's close listener in a, with no parent set added.
      ss1 closeListenersBuilder = qs1.a(1, 0);
      closeListenersBuilder.a.add(this.managerCloseListenerProvider);
      this.closeListenersProvider = closeListenersBuilder.a();
      this.closeEmitterProvider = ks1.a(new e40(this.closeListenersProvider));
      this.monitorSignalListenersProvider = new wv(adModule, this.stateMonitorProvider);
      this.holderSignalListenersProvider = ks1.a(
         new kv(this.adConfigHolderProvider, (Supplier) z71.a, this.jsonProvider)
      );
      // Three sets and no single providers: the parent's N1, the monitor set from wv and the
      // holder signal set.
      ss1 signalListenersBuilder = qs1.a(0, 3);
      signalListenersBuilder.b.add(this.parentComponent.N1);
      signalListenersBuilder.b.add(this.monitorSignalListenersProvider);
      signalListenersBuilder.b.add(this.holderSignalListenersProvider);
      this.signalListenersProvider = signalListenersBuilder.a();
      this.signalEmitterProvider = ks1.a(
         new g60(
            this.parentComponent.P, this.signalListenersProvider, this.adSettingsProvider
         )
      );
      // Uses timer, created in this constructor, plus parent values and settings; loaderProvider
      // below reads it, and the ad result reads both.
      this.timedSessionProvider = ks1.a(
         f10.a(
            timer,
            this.parentComponent.P,
            this.parentComponent.P1.j,
            this.adSettingsProvider,
            this.parentComponent.P1.P
         )
      );
      this.loaderProvider = ks1.a(
         new xz(this.loaderPool, this.parentComponent.P, this.timedSessionProvider)
      );
      // Holds only the parent's O1 set.
      ss1 renderListenersBuilder = qs1.a(0, 1);
      renderListenersBuilder.b.add(this.parentComponent.O1);
      this.renderListenersProvider = renderListenersBuilder.a();
      this.renderEmitterProvider = ks1.a(new a40(this.renderListenersProvider));
      // Assigned last because it takes thirteen sources, nine of them fields set above; moving it
      // earlier would pass null for any not yet assigned.
      this.adResultProvider = ks1.a(
         tf0.a(
            this.adEmitterProvider,
            this.clickEmitterProvider,
            this.parentComponent.M1,
            this.messageEmitterProvider,
            this.parentComponent.H1,
            this.parentComponent.P1.c_4,
            this.signalEmitterProvider,
            this.adConfigHolderProvider,
            this.loaderProvider,
            this.loadEmitterProvider,
            this.timedSessionProvider,
            this.parentComponent.P1.x,
            this.renderEmitterProvider
         )
      );
   }

/**
 * Calls get on seven emitters of this component and the parent's H1, in a fixed order; e() passes
 * the same list to rr0.
 */
@Override
   public final xr0 d() {
      return new xr0(
         this.adEmitterProvider.get(),
         this.stateEmitterProvider.get(),
         this.clickEmitterProvider.get(),
         this.eventEmitterProvider.get(),
         this.parentComponent.H1.get(),
         this.messageEmitterProvider.get(),
         this.infoEmitterProvider.get(),
         this.closeEmitterProvider.get()
      );
   }

/**
 * Same eight values and order as d(), given to rr0 instead of xr0.
 */
@Override
   public final rr0 e() {
      return new rr0(
         this.adEmitterProvider.get(),
         this.stateEmitterProvider.get(),
         this.clickEmitterProvider.get(),
         this.eventEmitterProvider.get(),
         this.parentComponent.H1.get(),
         this.messageEmitterProvider.get(),
         this.infoEmitterProvider.get(),
         this.closeEmitterProvider.get()
      );
   }

/**
 * Emitter for the load set: parent h1 and i1, the cache listener and the holder load listeners.
 */
@Override
   public final y10 a() {
      return this.loadEmitterProvider.get();
   }

/**
 * Emitter for the ad set built from m1, n1, o1, p1 and the tracker wrapper.
 */
@Override
   public final i10 b() {
      return this.adEmitterProvider.get();
   }

/**
 * Emitter for the state set of eight sources gathered above.
 */
@Override
   public final r10 c() {
      return this.stateEmitterProvider.get();
   }

/**
 * Ad result assembled last in the constructor from thirteen sources.
 */
@Override
   public final kf0 f() {
      return this.adResultProvider.get();
   }
}
