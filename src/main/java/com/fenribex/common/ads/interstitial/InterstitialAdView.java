package com.fenribex.common.ads.interstitial;

import c.d.b.a.a.d_2;

import com.fenribex.common.ads.InterstitialAdListener;

/**
 * Wrapper to encapsulate the platform specific InterstitialAd classes.
 */
public interface InterstitialAdView
{
    /**
     * Implementations may leave destroy, pause and resume empty, as AdmobInterstitialView does.
     */
    void destroy();

    boolean isLoaded();

    void loadAd(d_2 adRequest);

    void pause();

    void resume();

    void setAdListener(InterstitialAdListener listener);

    void show();
}
