// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class StorageFactory implements Supplier {
    public StorageFactory(LoadModule a) {}
    public Object get() { return new Storage(); }
}
