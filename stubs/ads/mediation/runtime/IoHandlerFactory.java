// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class IoHandlerFactory implements Supplier {
    public IoHandlerFactory(LoadModule a, Supplier b) {}
    public Object get() { return new IoHandler(); }
}
