// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.api.internal.client;

public final class AdMetadataListener {
}
