// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class cr1 {
    public Object a(Object a, Object b) { return null; }
}
