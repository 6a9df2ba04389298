package com.fenribex.common.ads.interstitial;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;
import c.d.b.a.a.h;

import com.fenribex.common.ads.InterstitialAdListener;

/**
 * A wrapper for the AdMob implementation of interstitial ads.
 */
public class AdmobInterstitialView implements InterstitialAdView
{
    /**
     * Public field. isLoaded, loadAd and show all go through its member a.
     */
    public h interstitialAd;

    public AdmobInterstitialView(h interstitialAd)
    {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Left empty, so calling it has no effect; pause and resume are empty as well.
     */
    @Override
    public void destroy()
    {
    }

    @Override
    public boolean isLoaded()
    {
        return interstitialAd.a.b();
    }

    @Override
    public void loadAd(d_2 adRequest)
    {
        interstitialAd.a.a(adRequest.a);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void setAdListener(final InterstitialAdListener listener)
    {
        // Each callback runs the base behaviour first and then notifies the listener. The error
        // code is dropped on failure.
        interstitialAd.a(new b_2()
        {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                listener.onInterstitialAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                listener.onInterstitialAdFailedToLoad();
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                listener.onInterstitialAdOpened();
            }
        });
    }

    @Override
    public void show()
    {
        interstitialAd.a.c();
    }
}
