/*
 * Fills in the AdMob-specific parts that the shared base ad manager leaves abstract. It wraps an
 * AdMob InterstitialAd in the common interstitial view type and maps both interstitial slots to
 * string resources that hold their ad unit ids. It also inflates the banner layout before passing
 * the banner on.
 */
package com.fenribex.ads;

import android.content.Context;
import android.view.ViewStub;

import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.fenribex.common.ads.interstitial.AdmobInterstitialView;
import com.fenribex.common.ads.interstitial.InterstitialAdView;
import com.viralman.R;

public class AdsManager extends com.fenribex.common.ads.AdsManager {
    @Override
    public InterstitialAdView createInterstitial(Context context, String adUnitId) {
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        return new AdmobInterstitialView(interstitial);
    }

    @Override
    public int getInterstitialOnRestartAdUnitId() {
        return R.string.interstitial_on_restart_ad_unit_id;
    }

    @Override
    public int getInterstitialOnStartAdUnitId() {
        return R.string.interstitial_on_start_ad_unit_id;
    }

    public void setBannerView(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.adview_admob);
        // The cast needs the root view of the adview_admob layout to be an AdView, and inflate
        // replaces the stub in its parent.
        final AdView adView = (AdView) viewStub.inflate();
        setBannerView(adView);
    }
}
