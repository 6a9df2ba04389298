// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class EventHandlerFactory {
    public static Supplier create(Object a, Object b, Object c, Object d) { return () -> new EventHandler(); }
}
