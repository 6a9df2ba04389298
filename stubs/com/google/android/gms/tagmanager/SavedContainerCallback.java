// Tag Manager stand-in (saved-container callback of a container loader).
package com.google.android.gms.tagmanager;

public class SavedContainerCallback {
    private final ContainerLoader loader;

    public SavedContainerCallback(ContainerLoader loader, Object unused) {
        this.loader = loader;
    }

    /** no saved container: fetch from the network */
    public void onNoSavedContainer() {
        loader.network.fetch(0L, "");
    }
}
