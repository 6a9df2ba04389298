/*
 * Load and display lifecycle callbacks for an interstitial ad.
 */
package com.fenribex.common.ads;

public interface InterstitialAdListener {
    public void onInterstitialAdClosed();

    public void onInterstitialAdFailedToLoad();

    public void onInterstitialAdLoaded();

    public void onInterstitialAdOpened();
}
