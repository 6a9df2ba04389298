/*
 * Adapts an AdMob AdView to BannerAdView by forwarding each call to the wrapped view, and turns
 * AdMob listener callbacks into BannerAdListener calls.
 */
package com.fenribex.common.ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.fenribex.common.ads.BannerAdListener;

/**
 * Encapsulates the AdMob {@link AdView} object
 */
public class AdmobBannerView implements BannerAdView
{
    /**
     * Public and non-final, and every method dereferences it, so it must stay non-null.
     */
    public AdView adView;

    /**
     * Ctor.
     * @param adView native AdMob object to wrap
     */
    public AdmobBannerView(AdView adView)
    {
        this.adView = adView;
    }

    @Override
    public void destroy()
    {
        adView.destroy();
    }

    @Override
    public Context getContext()
    {
        return adView.getContext();
    }

    @Override
    public ViewGroup getParent()
    {
        // Throws ClassCastException if the parent is not a ViewGroup, and returns null while the
        // view is detached.
        return (ViewGroup) adView.getParent();
    }

    @Override
    public View getView()
    {
        return adView;
    }

    @Override
    public void loadAd(AdRequest adRequest)
    {
        adView.loadAd(adRequest);
    }

    @Override
    public void pause()
    {
        adView.pause();
    }

    @Override
    public void resume()
    {
        adView.resume();
    }

    @Override
    public void setAdListener(final BannerAdListener listener)
    {
        // Each call installs a fresh AdMob listener, so only the latest BannerAdListener receives
        // events.
        this.adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // The AdMob error code is dropped, so the listener learns only that loading
                // failed.
                listener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded()
            {
                listener.onAdLoaded();
            }
        });
    }

    @Override
    public void setVisibility(int visibility)
    {
        adView.setVisibility(visibility);
    }
}
