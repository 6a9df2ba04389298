/*
 * Callbacks a banner view uses to report whether its ad loaded.
 */
package com.fenribex.common.ads;

public interface BannerAdListener {
    public void onAdFailedToLoad();
    public void onAdLoaded();
}
