// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class SignalsHandlerFactory {
    public static Supplier create(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p, Object q, Object r) { return null; }
}
