/*
 * Manages one banner and two interstitial slots, one shown at start and one shown on later
 * restarts. Subclasses supply the interstitial view and the resource ids of the ad unit ids. An
 * interstitial unit is created, given a listener and loaded, then checked and shown. The start
 * unit is cleared after a single show attempt, while the restart unit is cleared only once it was
 * actually shown. Pause, resume and destroy are passed on to each unit that exists.
 */
package com.fenribex.common.ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdView;
import com.fenribex.common.ads.banner.AdmobBannerView;
import com.fenribex.common.ads.interstitial.InterstitialAdView;

public abstract class AdsManager {
    public BannerAdUnit bannerAdUnit;
    public InterstitialAdUnit interstitialOnStartAdUnit;
    public InterstitialAdUnit interstitialOnRestartAdUnit;

    private void createInterstitialOnRestartAd(Context context) {
        final String adUnitId = context.getString(getInterstitialOnRestartAdUnitId());
        InterstitialAdView interstitial = createInterstitial(context, adUnitId);
        interstitialOnRestartAdUnit = new InterstitialAdUnit(interstitial);
    }

    private boolean isInterstitialOnRestartAdConsumed() {
        // A missing unit counts as consumed, so createAndLoadInterstitialOnRestart will create
        // one.
        return interstitialOnRestartAdUnit != null ? interstitialOnRestartAdUnit.isConsumed() : true;
    }

    private boolean isInterstitialOnRestartAdLoaded() {
        // A missing unit reports true here, while isInterstitialOnStartAdLoaded reports false for
        // a missing unit.
        return interstitialOnRestartAdUnit != null ? interstitialOnRestartAdUnit.isAdLoaded() : true;
    }

    private void loadInterstitialOnRestartAd(Context context) {
        if (interstitialOnRestartAdUnit != null) {
            interstitialOnRestartAdUnit.loadAd(AdmobUnit.createAdRequest(context, false));
        }
    }

    private void releaseInterstitialOnRestartAd() {
        interstitialOnRestartAdUnit = null;
    }

    private void releaseInterstitialOnStartAd() {
        interstitialOnStartAdUnit = null;
    }

    private void setBannerView(BannerAdUnit bannerAdUnit) {
        this.bannerAdUnit = bannerAdUnit;
    }

    private void setInterstitialOnRestartAdEventListener(InterstitialAdListener listener) {
        if (interstitialOnRestartAdUnit != null) {
            interstitialOnRestartAdUnit.setInterstitialAdListener(listener);
        }
    }

    private void showInterstitialOnRestartAd() {
        if (interstitialOnRestartAdUnit != null) {
            interstitialOnRestartAdUnit.showAd();
        }
    }

    private void showInterstitialOnStartAd() {
        if (interstitialOnStartAdUnit != null) {
            interstitialOnStartAdUnit.showAd();
        }
    }

    public void checkInterstitialOnRestart() {
        // The start ad comes first: nothing is shown on restart while a start unit exists and has
        // not been shown.
        if(!isInterstitialOnStartAdConsumed()){
            return;
        }

        if (!isInterstitialOnRestartAdConsumed() && isInterstitialOnRestartAdLoaded()) {
            showInterstitialOnRestartAd();
            // showAd may return without showing during the cooldown or when nothing is loaded. The
            // unit is released only if it was actually shown; otherwise it is kept for the next
            // check.
            if(isInterstitialOnRestartAdConsumed()){
                releaseInterstitialOnRestartAd();
            }
        }
    }

    public void checkInterstitialOnStart() {
        if (!isInterstitialOnStartAdConsumed() && isInterstitialOnStartAdLoaded()) {
            showAndReleaseInterstitialOnStartAd();
        }
    }

    public void checkInterstitialOnStartStillNotShown() {
        if (!isInterstitialOnStartAdConsumed()) {


            // Runs the same check once more after 100 ms, on the Looper of the thread that created
            // the Handler, so a load that finishes in the meantime still gets shown.
            Runnable showHandler = () -> {
                if (!isInterstitialOnStartAdConsumed() && isInterstitialOnStartAdLoaded()) {
                    showAndReleaseInterstitialOnStartAd();
                }
            };
            Handler handler = new Handler();
            handler.postDelayed(showHandler, 100);
        }
    }

    public void createAndLoadInterstitialOnRestart(Context context, InterstitialAdListener listener){
        // A new restart unit is created only when the previous one was shown or none exists. An
        // unconsumed unit is reused together with its listener.
        if (isInterstitialOnRestartAdConsumed()) {
            createInterstitialOnRestartAd(context);
            setInterstitialOnRestartAdEventListener(listener);
        }
        // A load is asked for whenever the unit has no ad yet. InterstitialAdUnit.loadAd itself
        // skips the request while any load is running or an interstitial is open.
        if (!isInterstitialOnRestartAdLoaded()) {
            loadInterstitialOnRestartAd(context);
        }
    }


    public abstract InterstitialAdView createInterstitial(Context context, String adUnitId);

    public void createInterstitialOnStartAd(Context context) {
        String adUnitId = context.getString(getInterstitialOnStartAdUnitId());
        InterstitialAdView interstitial = createInterstitial(context, adUnitId);
        interstitialOnStartAdUnit = new InterstitialAdUnit(interstitial);
    }

    /**
     * Each view is destroyed before its field is cleared, and every field is cleared even when it
     * was already null.
     */
    public void destroy(){
        if (bannerAdUnit != null) {
            bannerAdUnit.destroyAdView();
        }
        bannerAdUnit = null;
        if (interstitialOnStartAdUnit != null) {
            interstitialOnStartAdUnit.destroyAdView();
        }
        interstitialOnStartAdUnit = null;
        if (interstitialOnRestartAdUnit != null) {
            interstitialOnRestartAdUnit.destroyAdView();
        }
        interstitialOnRestartAdUnit = null;
    }

    public abstract int getInterstitialOnRestartAdUnitId();

    public abstract int getInterstitialOnStartAdUnitId();

    public boolean isInterstitialOnStartAdConsumed(){
        // A missing start unit counts as consumed, so the checks treat it as nothing left to show.
        return interstitialOnStartAdUnit != null ? interstitialOnStartAdUnit.isConsumed() : true;
    }

    public boolean isInterstitialOnStartAdLoaded() {
        return interstitialOnStartAdUnit != null ? interstitialOnStartAdUnit.isAdLoaded() : false;
    }

    public void loadInterstitialOnStartAd(Context context){
        if (interstitialOnStartAdUnit != null) {
            interstitialOnStartAdUnit.loadAd(AdmobUnit.createAdRequest(context, false));
        }
    }

    public void pauseAds() {
        if (bannerAdUnit != null) {
            bannerAdUnit.pauseAdView();
        }
        if (interstitialOnStartAdUnit != null) {
            interstitialOnStartAdUnit.pauseAdView();
        }
        if (interstitialOnRestartAdUnit != null) {
            interstitialOnRestartAdUnit.pauseAdView();
        }
    }

    public void refreshBanner(boolean visible) {
        if (bannerAdUnit != null) {
            // The request is built from the banner view's own context and carries no per-device
            // test id.
            bannerAdUnit.refreshBanner(visible, AdmobUnit.createAdRequest(bannerAdUnit.getAdViewContext(), false));
        }
    }

    public void resumeAds() {
        if (bannerAdUnit != null) {
            bannerAdUnit.resumeAdView();
        }
        if (interstitialOnStartAdUnit != null) {
            interstitialOnStartAdUnit.resumeAdView();
        }
        if (interstitialOnRestartAdUnit != null) {
            interstitialOnRestartAdUnit.resumeAdView();
        }
    }

    public void setBannerView(AdView adView) {
        setBannerView(new BannerAdUnit(new AdmobBannerView(adView)));
    }

    public void setInterstitialOnStartAdEventListener(InterstitialAdListener listener) {
        if (interstitialOnStartAdUnit != null) {
            interstitialOnStartAdUnit.setInterstitialAdListener(listener);
        }
    }

    /**
     * Releases the start unit even when showAd did not show it, so a start ad that is not shown
     * here is dropped.
     */
    public void showAndReleaseInterstitialOnStartAd() {
        showInterstitialOnStartAd();
        releaseInterstitialOnStartAd();
    }
}
