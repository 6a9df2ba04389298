package com.fenribex.view.dialogs;

import android.content.Context;

import c.d.b.a.a.d_2;
import c.d.b.a.a.h;

public class InterstitialAdsManager {
    public static h ad;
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
        ad = new h(context);
        ad.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // put ad unit id here!!
        d_2.a_2 builder = new d_2.a_2();
        d_2 adRequest = builder.a();
        ad.a.a(adRequest.a);

    }

    public h getAd(){
        return ad;
    }
}
