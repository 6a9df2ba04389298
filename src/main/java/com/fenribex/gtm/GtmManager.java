/*
 * Starts Tag Manager container loading for the configured container id. It builds a container
 * loader by hand, wires its saved-resource and network callbacks, and seeds a holder from any
 * saved resource. It then starts either a network fetch or a saved-container load on the loader's
 * executor. The result callback publishes the delivered holder through GtmContainer, so other code
 * can read it. On success it also attaches ContainerLoadedCallback, so later available containers
 * reach the same registration hook as the first one.
 */
package com.fenribex.gtm;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.internal.gtm.Resource;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.ContainerHolderImpl;
import com.google.android.gms.tagmanager.ContainerLoader;
import com.google.android.gms.tagmanager.LoadSavedContainerTask;
import com.google.android.gms.tagmanager.NetworkCallback;
import com.google.android.gms.tagmanager.RefreshPolicy;
import com.google.android.gms.tagmanager.ResourceLoader;
import com.google.android.gms.tagmanager.SavedContainerCallback;
import com.google.android.gms.tagmanager.TagManager;

import com.fenribex.util.Logger;

import java.util.concurrent.TimeUnit;

public class GtmManager {
    /**
     * Compile-time constant, so while it is true initialize always goes on to initializeImpl.
     */
    public static final boolean enabled = true;
    /**
     * Eagerly created shared instance; GtmManager keeps no per-instance state.
     */
    public static final GtmManager instance = new GtmManager();

    public void initialize(Context context) {
        if (enabled) {
            initializeImpl(context);
        }
    }

    private void initializeImpl(Context context) {
        // Runs even when no container id is configured, so setVerboseLoggingEnabled(false) is applied before
        // the early return below.
        TagManager tagManager = TagManager.getInstance(context);
        tagManager.setVerboseLoggingEnabled(false);

        // The id comes from a string resource; when it is empty, no loader is built and this
        // method never publishes a holder to GtmContainer.
        String containerId = context.getString(com.viralman.R.string.gtm_container_id);
        if (TextUtils.isEmpty(containerId)) {
            return;
        }
        int resourceId = com.viralman.R.raw.gtm_default_container;
        // The loader is given TagManager's own context and executor, so its background work runs
        // on the same executor as TagManager's.
        ContainerLoader containerLoader = tagManager.loaderFactory.createLoader(tagManager.context, tagManager, null, containerId, resourceId, tagManager.executor);

        // Set up the loader's callbacks and use a saved resource if one exists
        containerLoader.resourceLoader.savedContainerCallback = new SavedContainerCallback(containerLoader, null);
        containerLoader.network.setCallback(new NetworkCallback(containerLoader, null));
        // When a saved resource exists, a holder wrapping a Container built from it is assigned to
        // the loader before any load starts; otherwise the loader's holder is left as created.
        Resource savedResource = containerLoader.resourceLoader.loadResource(containerLoader.resourceId);
        if (savedResource != null) {
            TagManager loaderTagManager = containerLoader.tagManager;
            containerLoader.containerHolder = new ContainerHolderImpl(loaderTagManager, containerLoader.looper,
                    new Container(containerLoader.context, loaderTagManager.getDataLayer(), containerLoader.containerId, savedResource), containerLoader.executor);
        }
        containerLoader.refreshPolicy = new RefreshPolicy(containerLoader, false);
        // Exactly one load path is started here, chosen by shouldFetch: either the network fetch
        // or a LoadSavedContainerTask run on the resource loader's executor.
        if (containerLoader.shouldFetch()) {
            containerLoader.network.fetch(0L, "");
        } else {
            ResourceLoader resourceLoader = containerLoader.resourceLoader;
            resourceLoader.executor.execute(new LoadSavedContainerTask(resourceLoader));
        }

        // The result callback is registered only after loading has begun, with a 3-second limit
        // passed to setResultCallback.
        containerLoader.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                Logger.i("mg", "GTM loading onResult(): " + containerHolder.getStatus() + ", isDefault: " + ((ContainerHolderImpl) containerHolder).getContainer().isDefault());

                // The holder is published even when its status is a failure, so readers of
                // GtmContainer must check the status themselves.
                GtmContainer.setContainerHolder(containerHolder);

                // The container is taken from the holder before the status check but used only on
                // the success path below.
                Container container = ((ContainerHolderImpl) containerHolder).getContainer();
                if (!containerHolder.getStatus().isSuccess()) {
                    Logger.e("mg", "Failure loading GTM container");
                } else {
                    ((ContainerHolderImpl) containerHolder).setContainerAvailableListener(new ContainerLoadedCallback());
                    // The listener is attached first so later available containers reach
                    // onContainerAvailable, then the container already loaded is registered
                    // directly here.
                    ContainerLoadedCallback.registerCallbacksForContainer(container);
                }
            }
        }, 3, TimeUnit.SECONDS);
    }

    /**
     * Notified when a container becomes available.
     */
    public static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {
        /**
         * Private constructor, so instances can only be made from within GtmManager.
         */
        private ContainerLoadedCallback() {}

        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            // Register callbacks for each container as it becomes available.
            Container container = ((ContainerHolderImpl) containerHolder).getContainer();
            // Casts to ContainerHolderImpl in the same way as the result callback, so it expects
            // that holder type.
            registerCallbacksForContainer(container);
        }

        /**
         * The body is empty, so both the initial load and each later available container register
         * nothing.
         */
        public static void registerCallbacksForContainer(Container container) {
        }
    }
}
