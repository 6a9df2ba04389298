/*
 * Wraps one interstitial view and gates loading and showing on state that every unit shares
 * through static fields: whether a load is running, whether an interstitial is open, and when one
 * last closed. The constructor gives the view a listener that updates this state and then forwards
 * each event to the caller's optional listener, which can be replaced later. A load sets the
 * in-progress flag and starts a one-minute timer that clears the flag if no load callback arrives.
 */
package com.fenribex.common.ads;

import com.google.android.gms.ads.AdRequest;

import com.fenribex.common.ads.interstitial.InterstitialAdView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class InterstitialAdUnit {
    private static final long AD_SHOWING_INTERVAL = 60 * 1000;
    public static volatile boolean loadInProgress;
    public static boolean open;
    public static long lastClosedTime;
    public InterstitialAdView adView;
    public volatile boolean consumed;
    public InterstitialAdListener listener;
    public Timer timeoutTimer;

    public InterstitialAdUnit(InterstitialAdView adView) {
        this(adView, null);
    }

    public InterstitialAdUnit(InterstitialAdView adView, InterstitialAdListener listener) {
        this.adView = adView;
        this.listener = listener;
        this.adView.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                loadInProgress = false;
                timeoutTimer.cancel();
                if (InterstitialAdUnit.this.listener != null) {
                    InterstitialAdUnit.this.listener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdFailedToLoad() {
                loadInProgress = false;
                timeoutTimer.cancel();
                if (InterstitialAdUnit.this.listener != null) {
                    InterstitialAdUnit.this.listener.onInterstitialAdFailedToLoad();
                }
            }

            @Override
            public void onInterstitialAdClosed() {
                open = false;
                // Closing starts the one-minute cooldown that canShowInterstitial checks.
                lastClosedTime = new Date().getTime();
                if (InterstitialAdUnit.this.listener != null) {
                    InterstitialAdUnit.this.listener.onInterstitialAdClosed();
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                open = true;
                if (InterstitialAdUnit.this.listener != null) {
                    InterstitialAdUnit.this.listener.onInterstitialAdOpened();
                }
            }
        });
    }

    public static boolean canLoadInterstitial() {
        return !loadInProgress && !open;
    }

    public static boolean canShowInterstitial() {
        // A show needs no running load, nothing open, and either no close yet or more than 60,000
        // ms since the last close. With a close at t=0, a show at 45 s is refused and one at 61 s
        // is allowed. Because of Math.abs, a clock moved back by over a minute also allows a show.
        return !loadInProgress && !open && (lastClosedTime == 0 || Math.abs(new Date().getTime() - lastClosedTime) > AD_SHOWING_INTERVAL);
    }

    public static boolean isReady() {
        // canShowInterstitial already includes both conditions of canLoadInterstitial, so this
        // returns the same as canShowInterstitial.
        return canLoadInterstitial() && canShowInterstitial();
    }

    public void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    public boolean isAdLoaded() {
        return adView != null && adView.isLoaded();
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void loadAd(AdRequest adRequest) {
        if (!canLoadInterstitial()) {
            return;
        }
        if (adView != null) {
            loadInProgress = true;
            adView.loadAd(adRequest);
            // Any earlier timeout is cancelled, so only the timer of the newest load can clear the
            // flag.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadInProgress = false;
                }
            }, 60 * 1000);
        }
    }

    public void pauseAdView() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resumeAdView() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        if (!canShowInterstitial()) {
            return;
        }
        if (isAdLoaded()) {
            // The unit is marked consumed before show, so the caller sees it as used as soon as
            // this call returns.
            consumed = true;
            adView.show();
        }
    }
}
