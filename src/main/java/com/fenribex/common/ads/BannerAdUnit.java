/*
 * Wraps a banner view and hides it unless an ad has loaded and the caller wants it visible.
 * refreshBanner records the wanted visibility and starts a load when one is needed. The listener
 * set in the constructor applies that visibility once the load finishes and hides the view if the
 * load fails.
 */
package com.fenribex.common.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import com.fenribex.common.ads.banner.BannerAdView;

public class BannerAdUnit {
    public BannerAdUnit(BannerAdView adView) {
        this.adView = adView;
        this.adView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                BannerAdUnit.this.adView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAdFailedToLoad() {
                BannerAdUnit.this.adView.setVisibility(View.GONE);
            }
        });
    }

    public BannerAdView adView;
    public boolean loaded;
    public boolean visible;

    public void destroyAdView() {
        if (adView != null) {
            final ViewGroup parent = adView.getParent();
            if (parent != null) {
                parent.removeView(adView.getView());
            }
            adView.destroy();
            adView = null;
        }
    }

    public Context getAdViewContext(){
        return adView != null ? adView.getContext() : null;
    }

    public void pauseAdView() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void refreshBanner(boolean visible, AdRequest adRequest) {
        this.visible = visible;
        // loaded is only ever set to true, so once an ad has loaded, later calls only toggle
        // visibility and never request a new ad.
        adView.setVisibility(visible && loaded ? View.VISIBLE : View.GONE);

        if (visible && !loaded) {
            adView.loadAd(adRequest);
        }
    }

    public void resumeAdView() {
        if (adView != null) {
            adView.resume();
        }
    }
}
