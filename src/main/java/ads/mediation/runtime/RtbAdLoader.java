/*
 * isReady and loadAd both return a boolean; the callback may be typed for AdT or any supertype of
 * it.
 */
package ads.mediation.runtime;

import ads.mediation.runtime.vt0;
import ads.mediation.runtime.wt0;

import com.google.android.gms.internal.ads.zzuh;

public interface RtbAdLoader<AdT> {

   boolean isReady();

   boolean loadAd(zzuh adRequest, String adUnitId, wt0 targeting, vt0<? super AdT> callback);
}
