/*
 * Wraps an AdRequestLoader for one ad unit. It starts loads with an AdCountOptions and a callback
 * that refers back to this loader, and reads response ids from the remote response field. All
 * methods are synchronized on the instance.
 */
package ads.mediation.runtime;

import android.os.RemoteException;

import ads.common.util.logging.AdLog;

import com.google.android.gms.internal.ads.zzuh;

public final class RemoteAdLoader {
  public final AdRequestLoader<LoadedAd> adLoader;
  public final String adUnitId;
  public RemoteAdResponse remote;
  public boolean destroyed;

  public RemoteAdLoader(
      AdRequestLoader<LoadedAd> adLoader,
      String adUnitId) {
    this.adLoader = adLoader;
    this.adUnitId = adUnitId;
  }

  /**
   * @param adRequest The ad request.
   * @param numAds The count passed to the load options.
   */
  public synchronized void load(zzuh adRequest, int numAds)  {
    // Clearing remote first makes the getters return null until a new response is stored.
    this.remote = null;
    AdCountOptions options = new AdCountOptions(numAds);
    adLoader.loadAd(adRequest, adUnitId, options, new RemoteAdLoaderCallback(this));
  }

  public synchronized boolean isReady() {
    return adLoader.isReady();
  }

  public synchronized String getAdResponseId() {
    try {
      // A null remote gives null, and a RemoteException is logged and also gives null.
      return (remote != null) ? remote.getResponseId() : null;
    } catch (RemoteException re) {
      AdLog.error("#007 Could not call remote method.", re);
    }
    return null;
  }

  public synchronized String getAdResponse() {
    try {
      return (remote != null) ? remote.getResponseId() : null;
    } catch (RemoteException re) {
      AdLog.error("#007 Could not call remote method.", re);
    }
    return null;
  }
}
