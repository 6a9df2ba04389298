// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.api.internal;

public final class AdClientContext {
    public AdClientContext(android.content.Context a, Object b) {}
}
