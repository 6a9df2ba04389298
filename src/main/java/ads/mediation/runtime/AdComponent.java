/*
 * Builds the supplier graph for one ad. The constructor creates factories in dependency order, and
 * each factory takes suppliers assigned earlier in the same constructor. Listener suppliers are
 * grouped into set suppliers, which feed the event emitter factories. The constructor only creates
 * suppliers; the methods at the end call get() on them to obtain emitters, routers and the signals
 * handler. The signals handler and the handlers it needs form a cycle, which a DelegateSupplier
 * breaks by being filled in as the last constructor step, so construction must finish before any
 * accessor is called.
 */
package ads.mediation.runtime;

import android.view.View;

import ads.api.events.AdLoadListener;
import ads.api.internal.client.AdMetadataListener;

import java.util.Set;

public final class AdComponent extends AdComponentBase {
    
    /**
     * adModule feeds the signals, video configuration and user agent factories. viewModule feeds
     * the view, request config and cache factories. loadModule feeds the load listener, cookie store,
     * storage, network, IO and format factories.
     */
    public AdComponent(RenderComponent appComponent,
                       AdModule adModule, ViewModule viewModule, LoadModule loadModule, AuxiliaryModule auxiliaryModule){
        // appComponent is assigned first because the RenderComponent static helpers below read
        // this.appComponent, and its suppliers are passed into most factories.
        this.appComponent = appComponent;
        // signalsProvider goes into the fetcher, request, signal source, rewarded emitter, video
        // source, context info, renderer, view holder and scheduler factories, so it must be
        // assigned before all of them. Each factory captures the field value when it is created,
        // so passing a field before it is assigned would hand over null.
        this.signalsProvider = new AdSignalsFactory(adModule);
        // The activity listener and app event listener factories both receive this same supplier
        // object.
        this.fetcherProvider =
                CachedSupplier.of(
                        new FetcherFactory(
                                appComponent.contextSupplier,
                                signalsProvider,
                                appComponent.sharedComponent.fetcherConfigSupplier));
        
        // listenerModule has a field initializer, so it is already set here although declared after the
        // constructor. Java runs field initializers before the constructor body.
        this.activityListener = CachedSupplier.of(new ActivityListenerFactory(listenerModule, fetcherProvider));
        // The two builder arguments equal the number of element suppliers and set suppliers added
        // afterwards, here one element and two sets. Every builder below follows this pattern; for
        // example, builder(6, 3) for app events gets six elements and three sets. Keep the
        // arguments in step when adding a listener.
        SetSupplierBuilder<ListenerEntry<LifecycleListener>> setBuilder1 = SetSupplier.builder(1, 2);
        setBuilder1.setSuppliers.add(RenderComponent.firstLifecycleListeners(this.appComponent));
        setBuilder1.setSuppliers.add(RenderComponent.secondLifecycleListeners(this.appComponent));
        setBuilder1.elementSuppliers.add(activityListener);
        // build() combines the collected element and set suppliers into one supplier of a set,
        // which the lifecycle emitter factory receives.
        this.activityListeners = setBuilder1.build();
        this.lifecycleEmitterProvider =
                CachedSupplier.of(
                        new LifecycleEmitterFactory(activityListeners));
        this.videoFactory = new VideoConfigurationFactory(adModule);
        this.viewProvider = ViewSupplierFactory.create(viewModule);
        // requestProvider is needed by the interstitial, in-app, destroy and playback listener
        // factories, so it is built before any of them.
        this.requestProvider = CachedSupplier.of(RequestHandlerFactory.create(
                appComponent.appContextSupplier,
                videoFactory,
                signalsProvider,
                appComponent.deviceInfoSupplier,
                viewProvider,
                appComponent.sharedComponent.settingsSupplier));

        // This listener factory is stored as is rather than wrapped in CachedSupplier.of, as are
        // the in-app, pause, destroy, video and playback listeners.
        this.interstitialListener =
                new InterstitialListenerFactory(requestProvider, (Supplier) ExecutorModule.backgroundExecutor);
        SetSupplierBuilder<ListenerEntry<InterstitialEventListener>> setBuilder2 = SetSupplier.builder(2, 2);
        // Elements and sets go into separate lists, so interleaving add calls between the two
        // lists only affects order within each list.
        setBuilder2.elementSuppliers.add(RenderComponent.interstitialListener(this.appComponent));
        setBuilder2.setSuppliers.add(RenderComponent.firstInterstitialListeners(this.appComponent));
        setBuilder2.setSuppliers.add(RenderComponent.secondInterstitialListeners(this.appComponent));
        setBuilder2.elementSuppliers.add(interstitialListener);
        this.interstitialListeners = setBuilder2.build();
        // interstitialProvider is also the input of trackingProvider further down, which in turn
        // feeds the ad metadata listener.
        this.interstitialProvider = CachedSupplier.of(new InterstitialEmitterFactory(interstitialListeners));
        this.inAppListener =
                new InAppListenerFactory(requestProvider, (Supplier) ExecutorModule.backgroundExecutor);
        SetSupplierBuilder<ListenerEntry<InAppEventListener>> setBuilder3 = SetSupplier.builder(3, 2);
        setBuilder3.elementSuppliers.add(RenderComponent.firstInAppListener(this.appComponent));
        setBuilder3.elementSuppliers.add(RenderComponent.secondInAppListener(this.appComponent));
        setBuilder3.setSuppliers.add(RenderComponent.firstInAppListeners(this.appComponent));
        setBuilder3.setSuppliers.add(RenderComponent.secondInAppListeners(this.appComponent));
        setBuilder3.elementSuppliers.add(inAppListener);
        this.inAppListeners = setBuilder3.build();
        this.inAppEmitterProvider = CachedSupplier.of(new InAppEventEmitterFactory(inAppListeners));
        // signalProvider feeds both resumeListener and settingsListener, so it must precede both.
        this.signalProvider =
                CachedSupplier.of(new SignalSourceFactory(RenderComponent.signalSourceSettings(this.appComponent),
                        appComponent.sharedComponent.signalConfigSupplier, signalsProvider, appComponent.appContextSupplier));

        this.resumeListener =
                CachedSupplier.of(new ResumeListenerFactory(signalProvider, (Supplier) ExecutorModule.backgroundExecutor));
        // configProvider is used here by the rewarded listener and again by the signals handler
        // factory at the end of the constructor.
        this.configProvider = CachedSupplier.of(ConfigHolderFactory.create());
        this.rewardedListener =
                RewardedListenerFactory.create(configProvider, (Supplier) ExecutorModule.backgroundExecutor);
        SetSupplierBuilder<ListenerEntry<RewardedEventListener>> setBuilder4 = SetSupplier.builder(1, 1);
        setBuilder4.setSuppliers.add(RenderComponent.rewardedListeners(this.appComponent));
        setBuilder4.elementSuppliers.add(rewardedListener);
        this.rewardedListeners = setBuilder4.build();
        // The rewarded emitter reaches the content listeners only through pauseListener, which is
        // built from it on the next statement.
        this.rewardedProvider = CachedSupplier.of(new RewardedEventEmitterFactory(rewardedListeners, signalsProvider));
        this.pauseListener =
                new PauseListenerFactory(rewardedProvider, (Supplier) ExecutorModule.backgroundExecutor);
        this.destroyListener =
                new DestroyListenerFactory(requestProvider, (Supplier) ExecutorModule.backgroundExecutor);
        // contentListeners collects the resume, pause and destroy listeners together with the
        // RenderComponent content listeners. That is five elements and two sets.
        SetSupplierBuilder<ListenerEntry<ContentEventListener>> setBuilder5 = SetSupplier.builder(5, 2);
        setBuilder5.elementSuppliers.add(RenderComponent.firstContentListener(this.appComponent));
        setBuilder5.elementSuppliers.add(RenderComponent.secondContentListener(this.appComponent));
        setBuilder5.setSuppliers.add(RenderComponent.firstContentListeners(this.appComponent));
        setBuilder5.setSuppliers.add(RenderComponent.secondContentListeners(this.appComponent));
        setBuilder5.elementSuppliers.add(resumeListener);
        setBuilder5.elementSuppliers.add(pauseListener);
        setBuilder5.elementSuppliers.add(destroyListener);
        this.contentListeners = setBuilder5.build();
        this.contentProvider = CachedSupplier.of(new ContentEventEmitterFactory(contentListeners));
        // videoProvider uses the same deviceInfoSupplier as the request handler.
        this.videoProvider =
                CachedSupplier.of(new VideoSourceFactory(signalsProvider, appComponent.deviceInfoSupplier));
        this.videoListener = new VideoListenerFactory(videoProvider, (Supplier) ExecutorModule.backgroundExecutor);
        SetSupplierBuilder<ListenerEntry<VideoEventListener>> setBuilder6 = SetSupplier.builder(1, 1);
        setBuilder6.setSuppliers.add(RenderComponent.videoListeners(this.appComponent));
        setBuilder6.elementSuppliers.add(videoListener);
        this.videoListeners = setBuilder6.build();
        this.videoEmitterProvider = CachedSupplier.of(new VideoEventEmitterFactory(videoListeners));
        // Like the activity listener, this factory reads the field-initialized listenerModule
        // together with fetcherProvider.
        this.appEventListener = CachedSupplier.of(new AppEventListenerFactory(listenerModule,
                fetcherProvider));
        this.playbackListener =
                new PlaybackListenerFactory(requestProvider, (Supplier) ExecutorModule.backgroundExecutor);
        // Six elements (four from RenderComponent plus appEventListener and playbackListener) and
        // three RenderComponent sets.
        SetSupplierBuilder<ListenerEntry<AppEventListener>> setBuilder7 = SetSupplier.builder(6, 3);
        setBuilder7.elementSuppliers.add(RenderComponent.firstAppEventListener(this.appComponent));
        setBuilder7.elementSuppliers.add(RenderComponent.secondAppEventListener(this.appComponent));
        setBuilder7.elementSuppliers.add(RenderComponent.thirdAppEventListener(this.appComponent));
        setBuilder7.setSuppliers.add(RenderComponent.firstAppEventListeners(this.appComponent));
        setBuilder7.setSuppliers.add(RenderComponent.secondAppEventListeners(this.appComponent));
        setBuilder7.setSuppliers.add(RenderComponent.thirdAppEventListeners(this.appComponent));
        setBuilder7.elementSuppliers.add(RenderComponent.fourthAppEventListener(this.appComponent));
        setBuilder7.elementSuppliers.add(appEventListener);
        setBuilder7.elementSuppliers.add(playbackListener);
        this.appEventListeners = setBuilder7.build();
        // appEventProvider feeds the renderer and both eventRouter and eventDispatcher.
        this.appEventProvider = CachedSupplier.of(new AppEventEmitterFactory(appEventListeners));
        this.trackingProvider = CachedSupplier.of(new TrackingEmitterFactory(interstitialProvider));
        // listenerModule is shared here for a third time, now paired with the tracking emitter.
        this.adMetadataListener = new AdMetadataListenerFactory(listenerModule, trackingProvider);
        SetSupplierBuilder<ListenerEntry<AdMetadataListener>> setBuilder8 = SetSupplier.builder(1, 1);
        setBuilder8.setSuppliers.add(RenderComponent.adMetadataListeners(this.appComponent));
        setBuilder8.elementSuppliers.add(adMetadataListener);
        this.adMetadataListeners = setBuilder8.build();
        this.adMetadataProvider = CachedSupplier.of(new AdMetadataEmitterFactory(adMetadataListeners));

        // requestConfigProvider comes from viewModule. It is reused by the URL builder, event log,
        // bundle builder, UI, dialog, data, network adapter, event handler and signals handler
        // factories, so it is built before all of them.
        this.requestConfigProvider = RequestConfigFactory.create(viewModule);
        this.urlProvider =
                new UrlBuilderFactory(requestConfigProvider);

        // This listener runs on the shared executorSupplier from appComponent, not on
        // ExecutorModule.backgroundExecutor like the other listeners.
        this.adLoadListener =
                new AdLoadListenerFactory(loadModule,
                        urlProvider,
                        appComponent.sharedComponent.executorSupplier);
        SetSupplierBuilder<ListenerEntry<AdLoadListener>> setBuilder9 = SetSupplier.builder(1, 1);
        setBuilder9.setSuppliers.add(RenderComponent.adLoadListeners(this.appComponent));
        setBuilder9.elementSuppliers.add(adLoadListener);
        this.adLoadListeners = setBuilder9.build();
        this.adLoadEmitterProvider = CachedSupplier.of(new AdLoadEmitterFactory(adLoadListeners));
        this.settingsListener = CachedSupplier.of(new SettingsListenerFactory(signalProvider, (Supplier) ExecutorModule.backgroundExecutor));
        // builder(1, 0): settings listeners come only from settingsListener, and no
        // RenderComponent set is added.
        SetSupplierBuilder<ListenerEntry<SettingsListener>> setBuilder10 = SetSupplier.builder(1, 0);
        setBuilder10.elementSuppliers.add(settingsListener);
        this.settingsListeners = setBuilder10.build();
        this.settingsProvider = CachedSupplier.of(new SettingsEmitterFactory(settingsListeners));
        // userAgent is built from adModule and passed to the context info factory and to the UI,
        // dialog and data handler factories.
        this.userAgent = new UserAgentFactory(adModule);
        this.contextInfoProvider = new ContextInfoFactory(signalsProvider, userAgent);
        // The renderer needs lifecycleEmitterProvider and appEventProvider, so it must come after both are
        // assigned.
        this.rendererProvider = RendererFactory.create(
                videoFactory,
                signalsProvider,
                lifecycleEmitterProvider,
                appEventProvider,
                RenderComponent.rendererSettings(this.appComponent),
                contextInfoProvider);

        // These three loadModule factories exist to feed the ad view holder that follows.
        this.cookieStore = new CookieStoreFactory(loadModule);
        this.storageProvider = new StorageFactory(loadModule);
        this.networkProvider = new NetworkClientFactory(loadModule);
        // The view holder needs contentProvider and inAppEmitterProvider, both built above.
        this.adViewProvider =
                CachedSupplier.of(new AdViewHolderFactory(cookieStore,
                        storageProvider,
                        networkProvider,
                        contentProvider,
                        inAppEmitterProvider,
                        appComponent.contextSupplier,
                        signalsProvider,
                        appComponent.sharedComponent.versionInfoSupplier,
                        appComponent.appInfoSupplier));

        // ioProvider depends on adViewProvider and is consumed only by the signals handler
        // factory.
        this.ioProvider = new IoHandlerFactory(loadModule, adViewProvider);
        this.schedulerProvider = CachedSupplier.of(new SchedulerFactory(signalsProvider));
        this.formatProvider = new AdFormatFactory(loadModule);
        this.logProvider = EventLogFactory.create(requestConfigProvider);
        this.sdkProvider = CachedSupplier.of(SdkInfoFactory.create(logProvider));
        // bundleProvider needs schedulerProvider, formatProvider and sdkProvider, all assigned on
        // the lines just above, and is consumed by the event handler and signals handler
        // factories.
        this.bundleProvider = BundleBuilderFactory.create(
                RenderComponent.bundleSettings(this.appComponent),
                appComponent.appInfoSupplier,
                schedulerProvider,
                requestConfigProvider,
                formatProvider,
                appComponent.sharedComponent.executorSupplier,
                (Supplier) ExecutorModule.backgroundExecutor,
                sdkProvider);
        // signalsHolder starts with no delegate. It is passed to the UI, dialog, data, network
        // adapter and event handler factories before the signals handler exists, because the
        // signals handler itself needs those handlers. Nothing in the constructor calls get() on
        // it before its delegate is set.
        this.signalsHolder = new DelegateSupplier<>();
        this.uiProvider = CachedSupplier.of(UiHandlerFactory.create(userAgent, signalsHolder, requestConfigProvider));
        this.dialogProvider = CachedSupplier.of(DialogHandlerFactory.create(userAgent, signalsHolder, requestConfigProvider));
        this.dataProvider = CachedSupplier.of(DataHandlerFactory.create(userAgent, signalsHolder, requestConfigProvider));
        this.networkAdapter = CachedSupplier.of(NetworkAdapterFactory.create(signalsHolder, requestConfigProvider));
        this.eventProvider = CachedSupplier.of(
                EventHandlerFactory.create(
                appComponent.appContextSupplier,
                requestConfigProvider,
                bundleProvider,
                signalsHolder));

        // cacheProvider is the last input the signals handler factory needs.
        this.cacheProvider = AdCacheFactory.create(viewModule, appComponent.appContextSupplier, appComponent.appInfoSupplier);
        // This closes the cycle and must stay the final step: it needs every provider above, and
        // signalsHandler() reads the holder it fills.
        DelegateSupplier.setDelegate(
                signalsHolder,
                CachedSupplier.of(
                        SignalsHandlerFactory.create(
                                rendererProvider,
                                appComponent.sharedComponent.executorSupplier,
                                requestConfigProvider,
                                ioProvider,
                                bundleProvider,
                                schedulerProvider,
                                appComponent.storageSupplier,
                                uiProvider,
                                dialogProvider,
                                dataProvider,
                                networkAdapter,
                                eventProvider,
                                cacheProvider,
                                appComponent.sharedComponent.settingsSupplier,
                                appComponent.sharedComponent.versionInfoSupplier,
                                appComponent.appContextSupplier,
                                sdkProvider,
                                configProvider)));
    }
    
    /**
     * Apart from appComponent and listenerModule, the fields are public and not final. Each is
     * assigned in the constructor and later read by the methods below.
     */
    public final RenderComponent appComponent;
    public Supplier<AdSignals> signalsProvider;
    public Supplier fetcherProvider;
    public Supplier<ListenerEntry<LifecycleListener>> activityListener;
    public Supplier<Set<ListenerEntry<LifecycleListener>>> activityListeners;
    public Supplier<LifecycleEmitter> lifecycleEmitterProvider;
    public Supplier<VideoConfiguration> videoFactory;
    public Supplier<View> viewProvider;
    public Supplier<RequestHandler> requestProvider;
    public Supplier<ListenerEntry<InterstitialEventListener>> interstitialListener;
    public Supplier<Set<ListenerEntry<InterstitialEventListener>>> interstitialListeners;
    public Supplier<InterstitialEmitter> interstitialProvider;
    public Supplier<ListenerEntry<InAppEventListener>> inAppListener;
    public Supplier<Set<ListenerEntry<InAppEventListener>>> inAppListeners;
    public Supplier<InAppEventEmitter> inAppEmitterProvider;
    public Supplier<SignalSource> signalProvider;
    public Supplier<ListenerEntry<ContentEventListener>> resumeListener;
    public Supplier<AdConfigHolder> configProvider;
    public Supplier<ListenerEntry<RewardedEventListener>> rewardedListener;
    public Supplier<Set<ListenerEntry<RewardedEventListener>>> rewardedListeners;
    public Supplier<RewardedEventEmitter> rewardedProvider;
    public Supplier<ListenerEntry<ContentEventListener>> pauseListener;
    public Supplier<ListenerEntry<ContentEventListener>> destroyListener;
    public Supplier<Set<ListenerEntry<ContentEventListener>>> contentListeners;
    public Supplier<ContentEventEmitter> contentProvider;
    public Supplier<VideoSource> videoProvider;
    public Supplier<ListenerEntry<VideoEventListener>> videoListener;
    public Supplier<Set<ListenerEntry<VideoEventListener>>> videoListeners;
    public Supplier<VideoEventEmitter> videoEmitterProvider;
    public Supplier<ListenerEntry<AppEventListener>> appEventListener;
    public Supplier<ListenerEntry<AppEventListener>> playbackListener;
    public Supplier<Set<ListenerEntry<AppEventListener>>> appEventListeners;
    public Supplier<AppEventEmitter> appEventProvider;
    public Supplier<TrackingEmitter> trackingProvider;
    public Supplier<ListenerEntry<AdMetadataListener>> adMetadataListener;
    public Supplier<Set<ListenerEntry<AdMetadataListener>>> adMetadataListeners;
    public Supplier<AdMetadataEmitter> adMetadataProvider;
    public Supplier<RequestConfig> requestConfigProvider;
    public Supplier<UrlBuilder> urlProvider;
    public Supplier<ListenerEntry<AdLoadListener>> adLoadListener;
    public Supplier<Set<ListenerEntry<AdLoadListener>>> adLoadListeners;
    public Supplier<AdLoadEmitter> adLoadEmitterProvider;
    public Supplier<ListenerEntry<SettingsListener>> settingsListener;
    public Supplier<Set<ListenerEntry<SettingsListener>>> settingsListeners;
    public Supplier<SettingsEmitter> settingsProvider;
    public Supplier<String> userAgent;
    public Supplier<ContextInfo> contextInfoProvider;
    public Supplier<Renderer> rendererProvider;
    public Supplier<CookieStore> cookieStore;
    public Supplier<Storage> storageProvider;
    public Supplier<NetworkClient> networkProvider;
    public Supplier<AdViewHolder> adViewProvider;
    public Supplier<IoHandler> ioProvider;
    public Supplier<Scheduler> schedulerProvider;
    public Supplier<AdFormat> formatProvider;
    public Supplier<EventLog> logProvider;
    public Supplier<SdkInfo> sdkProvider;
    public Supplier<BundleBuilder> bundleProvider;
    public Supplier<SignalsHandler> signalsHolder;
    public Supplier<UiHandler> uiProvider;
    public Supplier<DialogHandler> dialogProvider;
    public Supplier<DataHandler> dataProvider;
    public Supplier<NetworkAdapter> networkAdapter;
    public Supplier<EventHandler> eventProvider;
    public Supplier<AdCache> cacheProvider;
    /**
     * A new ListenerModule is created for each AdComponent and shared by the activity, app event
     * and ad metadata listener factories.
     */
    public final ListenerModule listenerModule = new ListenerModule();

    @Override
    public final AdEventRouter eventRouter(){
        // Each call builds a new router and calls get() on eight suppliers, one of them
        // appComponent.adStateSupplier. eventDispatcher passes the same arguments in the same
        // order.
        return new AdEventRouter(
                inAppEmitterProvider.get(),
                contentProvider.get(), 
                interstitialProvider.get(),
                appEventProvider.get(),
                appComponent.adStateSupplier.get(),
                adMetadataProvider.get(),
                adLoadEmitterProvider.get(),
                settingsProvider.get());
    }

    @Override
    public final AdEventDispatcher eventDispatcher(){
        return new AdEventDispatcher(
                inAppEmitterProvider.get(),
                contentProvider.get(),
                interstitialProvider.get(),
                appEventProvider.get(),
                appComponent.adStateSupplier.get(),
                adMetadataProvider.get(),
                adLoadEmitterProvider.get(),
                settingsProvider.get());
    }

    /**
     * lifecycleEmitterProvider holds the LifecycleEmitter built from activityListeners.
     */
    @Override
    public final LifecycleEmitter lifecycleEmitter() {
        return
                lifecycleEmitterProvider.get();
    }

    /**
     * inAppEmitterProvider holds the InAppEventEmitter built from inAppListeners.
     */
    @Override
    public final InAppEventEmitter inAppEventEmitter() {
        return
                inAppEmitterProvider.get();
    }

    @Override
    public final ContentEventEmitter contentEventEmitter() {
        // This emitter was built from the five content listener elements plus the two
        // RenderComponent content sets.
        return
                contentProvider.get();
    }

    @Override
    public final SignalsHandler signalsHandler() {
        // Returns what the delegate installed at the end of the constructor supplies.
        return
                signalsHolder.get();
    }
}
