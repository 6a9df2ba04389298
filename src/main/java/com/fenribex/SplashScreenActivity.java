/*
 * Shows an interstitial ad before handing over to MainActivity. onCreate creates the ad and starts
 * loading it. If the main activity is already alive it moves on at once; otherwise it shows the ad
 * if it is loaded, or waits a second and then polls for it. The listener moves on after an error
 * or a dismissal. The isFinishing check in startMainActivity turns any later, repeated call into a
 * no-op.
 */
package com.fenribex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fenribex.ads.AdsManager;
import com.fenribex.util.SystemUtils;

public class SplashScreenActivity extends Activity {

    public final AdsManager adsManager = new AdsManager();
    public static InterstitialAd interstitialAd;

    /**
     * The first check runs immediately on the calling thread, and each miss adds 500 ms. At the
     * 30th miss elapsedMs reaches 15000, and the activity moves on about 14.5 s after polling
     * began.
     */
    private void checkAdLoadedAndStart() {
        new Runnable() {
            public Handler handler = new Handler();
            public long elapsedMs = 0;

            @Override
            public void run() {
                // Polling continues after an onError, but the later startMainActivity call returns
                // early because the activity is already finishing.
                boolean isAdLoaded = interstitialAd.isAdLoaded();
                if (!isAdLoaded) {
                    elapsedMs += 500;
                    if (elapsedMs < (1000 * 15) ) { // 15 sec
                        handler.postDelayed(this, 500);
                    }
                    else {
                        startMainActivity();
                    }
                } else {
                    interstitialAd.show();
                }
            }
        }.run();
    }

    private void loadAdAndStartMainActivity() {
        new Handler().postDelayed(() -> {
            boolean isAdLoaded = interstitialAd.isAdLoaded();
            if (!isAdLoaded)
            {
                checkAdLoadedAndStart();
            }
            else
                interstitialAd.show();
        }, 1000);
    }

    private void startMainActivity() {
        if (isFinishing()) return;
        // Copying the launching intent carries its data and extras, such as a referrer URL, into
        // MainActivity.
        Intent intent = new Intent(getIntent());
        intent.setComponent(new ComponentName(this, MainActivity.class));
        SystemUtils.startActivity(this, intent);
        // Finishing removes the splash from the back stack, and it makes any later call return
        // early through isFinishing.
        finish();
    }

    private void startMainActivityWithDelay() {
        new Handler().postDelayed(() -> startMainActivity(), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                startMainActivity();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startMainActivity();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAd.loadAd();

        // When the main activity is already alive, the ad is not shown, although loading it has
        // already started.
        if (MainApplication.isActivityAlive()) {
            startMainActivity();
        } else if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            loadAdAndStartMainActivity();
        }
    }
}
