/*
 * Tracks the url, title and favicon of the page on screen. pageStarted clears the title and icon.
 * The title and icon callbacks store the new value and copy it into history and favourites.
 */
package com.fenribex.web;

import android.graphics.Bitmap;

import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.history.BrowsingHistoryManager;

/**
 * Keeps the title and icon of the page on screen and records its visit in the browsing history.
 */
public class CurrentUrlHandler {

    public String url;
    public String title;
    public Bitmap favIcon;

    public void pageStarted(String url) {
        this.url = url;
        title = null;
        favIcon = null;
    }

    public void pageFinished(String url) {
        this.url = url;
    }

    public void updateVisitedHistory(String url) {
        // The title and icon are passed along only when they belong to this url, so a visit
        // recorded for another url carries nulls.
        BrowsingHistoryManager.instance.trackVisited(url, getTitle(url), null, getFavIcon(url));
    }

    /**
     * Favourites keep the page title as their description (see BrowserFragment.addToFavorites).
     */
    public void titleReceived(String url, String title) {
        this.url = url;
        this.title = title;
        if (url != null) {
            BrowsingHistoryManager.instance.setTitle(url, title);
            FavoriteSitesManager.instance.setDescription(url, title);
        }
    }

    public void iconReceived(String url, Bitmap icon) {
        this.url = url;
        this.favIcon = icon;
        if (url != null) {
            BrowsingHistoryManager.instance.setFavIcon(url, icon);
            FavoriteSitesManager.instance.setFavIcon(url, icon);
        }
    }

    public String getTitle(String url) {
        // After pageStarted(a) and titleReceived(a, t), getTitle(a) gives t, while getTitle(b) and
        // getTitle(null) give null.
        return url != null && url.equals(this.url) ? title : null;
    }

    public Bitmap getFavIcon(String url) {
        return url != null && url.equals(this.url) ? favIcon : null;
    }
}
