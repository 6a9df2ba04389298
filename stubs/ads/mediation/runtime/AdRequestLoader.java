// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import com.google.android.gms.internal.ads.zzuh;

public interface AdRequestLoader<T> {
    boolean isReady();

    boolean loadAd(zzuh request, String adUnitId, AdCountOptions options, RemoteAdLoaderCallback callback);
}
