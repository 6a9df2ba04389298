// Tag Manager stand-in (refresh policy of a container loader).
package com.google.android.gms.tagmanager;

public class RefreshPolicy {
    private final ContainerLoader loader;
    private final boolean preferFresh;

    public RefreshPolicy(ContainerLoader loader, boolean preferFresh) {
        this.loader = loader;
        this.preferFresh = preferFresh;
    }

    /** fetch now when fresh data is wanted or only the default container is at hand */
    public boolean shouldFetch() {
        return preferFresh || loader.containerHolder == null || loader.containerHolder.getContainer().isDefault();
    }
}
