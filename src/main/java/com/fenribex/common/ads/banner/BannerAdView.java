/*
 * Lets ad code drive a banner's lifecycle, loading, listener and visibility without depending on
 * the concrete ad view class.
 */
package com.fenribex.common.ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import com.fenribex.common.ads.BannerAdListener;

public interface BannerAdView
{
    void destroy();
    Context getContext();
    ViewGroup getParent();
    View getView();
    void loadAd(AdRequest adRequest);
    void pause();
    void resume();
    void setAdListener(BannerAdListener listener);
    void setVisibility(int visibility);
}
