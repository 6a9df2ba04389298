/*
 * Hides the platform-specific interstitial ad class behind one interface for loading, checking,
 * showing and lifecycle calls.
 */
package com.fenribex.common.ads.interstitial;

import com.google.android.gms.ads.AdRequest;

import com.fenribex.common.ads.InterstitialAdListener;

/**
 * Wrapper to encapsulate the platform specific InterstitialAd classes.
 */
public interface InterstitialAdView
{
    void destroy();

    boolean isLoaded();

    void loadAd(AdRequest adRequest);

    void pause();

    void resume();

    void setAdListener(InterstitialAdListener listener);

    void show();
}
