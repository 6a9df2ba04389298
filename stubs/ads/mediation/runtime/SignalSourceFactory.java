// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class SignalSourceFactory implements Supplier {
    public SignalSourceFactory(Object a, Object b, Object c, Object d) {}
    public Object get() { return new SignalSource(); }
}
