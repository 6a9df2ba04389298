// Tag Manager stand-in (container loader, a pending result): with no network the fetch fails and the
// result is a failed holder with the default container, delivered on the loader's looper.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ContainerLoader {
    public final Context context;
    public final TagManager tagManager;
    public final Looper looper;
    public final String containerId;
    public final int resourceId;
    public final Executor executor;
    public final ResourceLoader resourceLoader;
    public final Network network;
    public ContainerHolderImpl containerHolder;
    public RefreshPolicy refreshPolicy;

    private final Handler handler;
    private ResultCallback<ContainerHolder> callback;
    private ContainerHolder result;

    ContainerLoader(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId, Executor executor) {
        this.context = context;
        this.tagManager = tagManager;
        this.looper = looper;
        this.containerId = containerId;
        this.resourceId = resourceId;
        this.executor = executor;
        handler = new Handler(looper);
        resourceLoader = new ResourceLoader(context, executor);
        network = new Network();
    }

    /** whether the container is fetched from the network now */
    public boolean shouldFetch() {
        return refreshPolicy.shouldFetch();
    }

    /** with a timeout */
    public void setResultCallback(ResultCallback<ContainerHolder> callback, long time, TimeUnit unit) {
        this.callback = callback;
        deliver();
        handler.postDelayed(() -> fail(new Status(Status.TIMEOUT)), unit.toMillis(time));
    }

    void fail(Status status) {
        if (result == null) {
            result = new ContainerHolderImpl(status, containerHolder != null ? containerHolder.getContainer() : null);
            deliver();
        }
    }

    private void deliver() {
        if (callback != null && result != null) {
            final ResultCallback<ContainerHolder> c = callback;
            callback = null;
            handler.post(() -> c.onResult(result));
        }
    }

    /** The network side: no network here, so each fetch fails on the loader's looper. */
    public class Network {
        private NetworkCallback callback;

        public void setCallback(NetworkCallback callback) {
            this.callback = callback;
        }

        public void fetch(long delay, String lastVersion) {
            handler.postDelayed(() -> callback.onFailure(new Status(Status.NETWORK_ERROR)), delay);
        }
    }
}
