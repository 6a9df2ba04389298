// Tag Manager stand-in (task loading the saved container): nothing is ever saved here.
package com.google.android.gms.tagmanager;

public class LoadSavedContainerTask implements Runnable {
    private final ResourceLoader loader;

    public LoadSavedContainerTask(ResourceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.savedContainerCallback.onNoSavedContainer();
    }
}
