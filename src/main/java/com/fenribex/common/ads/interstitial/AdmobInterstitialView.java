/*
 * Adapts an AdMob InterstitialAd to InterstitialAdView: loading state, loading and showing are
 * forwarded to the wrapped ad, and its callbacks are relayed to an InterstitialAdListener.
 */
package com.fenribex.common.ads.interstitial;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.fenribex.common.ads.InterstitialAdListener;

/**
 * A wrapper for the AdMob implementation of interstitial ads.
 */
public class AdmobInterstitialView implements InterstitialAdView
{
    /**
     * Public field. isLoaded, loadAd and show all go through its member loader.
     */
    public InterstitialAd interstitialAd;

    public AdmobInterstitialView(InterstitialAd interstitialAd)
    {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Empty, as are pause and resume, so these lifecycle calls have no effect on the wrapped ad.
     */
    @Override
    public void destroy()
    {
    }

    @Override
    public boolean isLoaded()
    {
        return interstitialAd.loader.isLoaded();
    }

    @Override
    public void loadAd(AdRequest adRequest)
    {
        // Passes on only the request's data member, not the AdRequest itself.
        interstitialAd.loader.loadAd(adRequest.data);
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
        // Each override calls the AdListener base method first and then forwards the event to the
        // captured listener; setting a new listener replaces any earlier one.
        interstitialAd.setAdListener(new AdListener()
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
                // The error code is not forwarded, so the listener cannot tell failure causes
                // apart.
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
        interstitialAd.loader.show();
    }
}
