// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import java.util.Collections;
import java.util.concurrent.Executor;

public final class RenderComponent {
    public static final Supplier NONE = () -> null;
    public static final Supplier EMPTY = Collections::emptySet;
    public Supplier contextSupplier, appContextSupplier, deviceInfoSupplier, appInfoSupplier;
    public Supplier storageSupplier, adStateSupplier;
    public final SharedComponent sharedComponent = new SharedComponent();

    public static final class SharedComponent {
        public Supplier fetcherConfigSupplier, settingsSupplier, versionInfoSupplier;
        public Supplier executorSupplier = ExecutorModule.backgroundExecutor;
        public Supplier signalConfigSupplier;
    }

    public static Supplier adLoadListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier adMetadataListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier bundleSettings(RenderComponent c) {
        return NONE;
    }

    public static Supplier firstAppEventListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new AppEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier firstAppEventListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier firstContentListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new ContentEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier firstContentListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier firstInAppListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new InAppEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier firstInAppListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier firstInterstitialListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier firstLifecycleListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier fourthAppEventListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new AppEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier interstitialListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new InterstitialEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier rendererSettings(RenderComponent c) {
        return NONE;
    }

    public static Supplier rewardedListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier secondAppEventListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new AppEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier secondAppEventListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier secondContentListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new ContentEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier secondContentListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier secondInAppListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new InAppEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier secondInAppListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier secondInterstitialListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier secondLifecycleListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier signalSourceSettings(RenderComponent c) {
        return NONE;
    }

    public static Supplier thirdAppEventListener(RenderComponent c) {
        return () -> new ListenerEntry<>(new AppEventListener(), (Executor) c.sharedComponent.executorSupplier.get());
    }

    public static Supplier thirdAppEventListeners(RenderComponent c) {
        return EMPTY;
    }

    public static Supplier videoListeners(RenderComponent c) {
        return EMPTY;
    }
}
