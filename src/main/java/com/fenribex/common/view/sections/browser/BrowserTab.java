/*
 * Extends the section contract with what a browser page needs: navigation, reload and stop,
 * favourites, cache clearing, and its title, icon, URL, screenshot and tab number. Most actions
 * have a matching can-check, such as canGoBackward for goBackward.
 */
package com.fenribex.common.view.sections.browser;

import android.graphics.Bitmap;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * A browser tab: navigation, its page's title, icon and screenshot.
 */
public interface BrowserTab extends TopAppSection {

    void addToFavorites();

    boolean canAddToFavorites();

    boolean canGoBackward();

    boolean canGoForward();

    boolean canReload();

    boolean canStop();

    void clearCache();

    Bitmap getCustomIcon();

    String getCustomTitle();

    Bitmap getScreenShot(int width, int height);

    String getScreenShotTimestamp();

    int getTabNumber();

    String getUrl();

    boolean goBackward();

    boolean goForward();

    void open(String url);

    void reload();

    void setTabNumber(int tabNumber);

    void stop();
}
