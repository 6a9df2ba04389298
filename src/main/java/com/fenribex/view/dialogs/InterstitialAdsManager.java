/*
 * Builds one Google Mobile Ads interstitial as soon as a manager is constructed and starts loading
 * it. The ad is kept in a static field, which getAd returns.
 */
package com.fenribex.view.dialogs;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdsManager {
    /**
     * Static, so it is shared by all instances and outlives the manager that created it.
     */
    public static InterstitialAd ad;
    public Context context;

    public InterstitialAdsManager(Context context){
        this.context = context;
        createAd();
    }
    /**
     * Each call replaces the shared static ad, so every instance returns the most recently created
     * one.
     */
    public void createAd(){
        ad = new InterstitialAd(context);
        ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // put ad unit id here!!
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        ad.loader.loadAd(adRequest.data);

    }

    public InterstitialAd getAd(){
        return ad;
    }
}
