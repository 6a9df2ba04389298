// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class MediationAdapter {
    public Object attachContext(Object a) { return null; }
    public Object destroy() { return null; }
    public Object pause() { return null; }
    public Object resume() { return null; }
}
