package com.fenribex.gtm;

import android.content.Context;
import android.text.TextUtils;

import c.d.b.a.e.k.k;
import c.d.b.a.h.e.q2;
import c.d.b.a.m.a_2;
import c.d.b.a.m.b_2;
import c.d.b.a.m.d_2;
import c.d.b.a.m.f_2;
import c.d.b.a.m.g;
import c.d.b.a.m.h;
import c.d.b.a.m.j4;
import c.d.b.a.m.l4;
import c.d.b.a.m.n2;
import c.d.b.a.m.o2;
import c.d.b.a.m.p3;

import com.fenribex.util.Logger;

import java.util.concurrent.TimeUnit;

public class GtmManager {
    public static final boolean enabled = true;
    public static final GtmManager instance = new GtmManager();

    public void initialize(Context context) {
        if (enabled) {
            initializeImpl(context);
        }
    }

    private void initializeImpl(Context context) {
        // Runs even when no container id is configured, so tagManager.a(false) is applied before
        // the early return below.
        d_2 tagManager = d_2.a(context);
        tagManager.a(false);

        String containerId = context.getString(com.viralman.R.string.gtm_container_id);
        // An empty container id skips loading entirely, and no result callback is registered.
        if (TextUtils.isEmpty(containerId)) {
            return;
        }
        int resourceId = com.viralman.R.raw.gtm_default_container;
        l4 containerLoader = ((p3) tagManager.a).a(tagManager.b, tagManager, null, containerId, resourceId, tagManager.f);

        // Set up the loader's callbacks and use a saved resource if one exists
        ((n2) containerLoader.t).e = new g(containerLoader, null);
        containerLoader.z.a(new h(containerLoader, null));
        q2 savedResource = ((n2) containerLoader.t).a(containerLoader.o);
        if (savedResource != null) {
            d_2 loaderTagManager = containerLoader.q;
            containerLoader.v = new j4(loaderTagManager, containerLoader.n,
                    new a_2(containerLoader.p, loaderTagManager.a(), containerLoader.r, savedResource), containerLoader.m);
        }
        // The loader's fields are all assigned before this branch picks which path starts the
        // load.
        containerLoader.A = new f_2(containerLoader, false);
        if (containerLoader.d()) {
            containerLoader.z.a(0L, "");
        } else {
            n2 resourceLoader = (n2) containerLoader.t;
            resourceLoader.d.execute(new o2(resourceLoader));
        }

        containerLoader.a(new k<b_2>() {
            @Override
            public void onResult(b_2 containerHolder) {
                Logger.i("mg", "GTM loading onResult(): " + containerHolder.b() + ", isDefault: " + ((j4) containerHolder).c().a());

                // The holder is stored before the success check, so readers of GtmContainer may
                // receive a holder whose load failed.
                GtmContainer.setContainerHolder(containerHolder);

                a_2 container = ((j4) containerHolder).c();
                // Container callbacks are set up only when the load succeeded; a failure is only
                // logged.
                if (!containerHolder.b().d()) {
                    Logger.e("mg", "Failure loading GTM container");
                } else {
                    ((j4) containerHolder).a(new ContainerLoadedCallback());
                    ContainerLoadedCallback.registerCallbacksForContainer(container);
                }
            }
        }, 3, TimeUnit.SECONDS);
    }

    /**
     * Notified when a container becomes available.
     */
    public static class ContainerLoadedCallback implements b_2.a_2 {
        /**
         * Instances are created only from inside GtmManager.
         */
        private ContainerLoadedCallback() {}

        @Override
        public void onContainerAvailable(b_2 containerHolder, String containerVersion) {
            // Register callbacks for each container as it becomes available.
            a_2 container = ((j4) containerHolder).c();
            // Repeats the registration done in onResult for every later container that becomes
            // available.
            registerCallbacksForContainer(container);
        }

        public static void registerCallbacksForContainer(a_2 container) {
        }
    }
}
