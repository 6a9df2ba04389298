// Stand-in for the Google Mobile Ads InterstitialAd: nothing ever loads, so it never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public final Loader loader = new Loader();

    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public static class Loader {

        public void loadAd(AdRequest.Data request) {
        }

        /**
         * Always false since nothing loads; the real ad turns loaded after a successful request.
         */
        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }
    }
}
