// Tag Manager stand-in (network fetch callback of a container loader).
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

public class NetworkCallback {
    private final ContainerLoader loader;

    public NetworkCallback(ContainerLoader loader, Object unused) {
        this.loader = loader;
    }

    public void onFailure(Status status) {
        loader.fail(status);
    }
}
