// Tag Manager stand-in (container loader factory).
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ContainerLoaderFactory {
    public ContainerLoader createLoader(Context context, TagManager tagManager, Looper looper, String containerId, int resourceId, Executor executor) {
        return new ContainerLoader(context, tagManager, looper != null ? looper : Looper.getMainLooper(), containerId, resourceId, executor);
    }
}
