// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.api.events;

public final class AdLoadListener {
}
