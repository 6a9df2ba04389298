/*
 * Keeps the favorite sites stored through DbHelper and tells registered listeners when one is
 * added or deleted. Adding checks the URL against the database, saves a record, then writes an
 * optional icon as a JPEG thumbnail and stores its path on the record. Deleting removes the
 * record, then the icon file. The single shared instance holds the listener list, which every
 * access locks. Notifications copy the list under the lock and call the listeners after releasing
 * it. The setters look a site up by URL and do nothing if none is stored.
 */
package com.fenribex.favorites;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenribex.dao.FavoriteSiteEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.download.core.FavoriteSite;
import com.fenribex.util.FileUtils;
import com.fenribex.util.IOUtils;
import com.fenribex.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class provides operations with favorite sites and favorite sites observers.
 * 
 */
public class FavoriteSitesManager
{
    // Singleton instance.
    public static final FavoriteSitesManager instance = new FavoriteSitesManager();

    /**
     * Guarded by its own monitor; addFavoriteSitesListener keeps listener IDs unique in it.
     */
    public final List<FavoriteSitesListener> listeners = new ArrayList<FavoriteSitesListener>();

    private void notifyAdded()
    {
        FavoriteSitesListener[] arr;
        
        // The copy lets callbacks run without holding the lock, so a listener may add or remove
        // listeners while being notified without causing a ConcurrentModificationException in the
        // loop.
        synchronized (listeners)
        {
            arr = new FavoriteSitesListener[listeners.size()];
            listeners.toArray(arr);
        }

        for (FavoriteSitesListener fslistener : arr)
            fslistener.onFavoriteSiteAdded();
    }

    private void notifyRemoved()
    {
        FavoriteSitesListener[] arr;

        // Same snapshot approach as notifyAdded.
        synchronized (listeners)
        {
            arr = new FavoriteSitesListener[listeners.size()];
            listeners.toArray(arr);
        }

        for (FavoriteSitesListener fslistener : arr)
            fslistener.onFavoriteSiteRemoved();
    }

    private void removeFavIcon(FavoriteSiteEntity site)
    {
        // Skips sites with no stored icon path, and a path whose file no longer exists is ignored.
        if (!TextUtils.isEmpty(site.getFavIcon()))
        {
            File favicon = new File(site.getFavIcon());
            if (favicon.exists())
                favicon.delete();
        }
    }

    private void setFavIcon(FavoriteSiteEntity site, Bitmap favicon)
    {
        if (favicon != null)
        {
            // The thumbnail is keyed by "thumb" plus the site ID (ID 7 gives "thumb7"), so the
            // record must already be saved. The path is stored only after the JPEG is written, so
            // a failed save leaves the record without an icon.
            File favIconFile = FileUtils.getOrCreateThumbnailFile("thumb" + site.getId(), "favIcon", "jpg");
            if (favIconFile != null && IOUtils.saveBitmapAsJPEG(favIconFile, favicon))
            {
                Logger.i("mg", "Saved favIcon to " + favIconFile.getAbsolutePath());
                site.setFavIcon(favIconFile.getAbsolutePath());
                DbHelper.getInstance().updateFavoriteSite(site);
            }
        }
    }

    /**
     * Adds site as favorite.
     * @param url
     * @param title
     * @param description
     * @param favicon
     */
    public boolean addFavoriteSite(String url, String title, String description, Bitmap favicon)
    {
        // A URL already stored is rejected with false, and listeners are not notified.
        if (isFavoriteSite(url))
            return false;
        
        // The record is saved without an icon first because its ID is needed to name the icon
        // file.
        FavoriteSite fs = DbHelper.getInstance().saveNewFavoriteSite(url, title, description, null);
        Logger.i("mg", "Saved new favorite site: " + url);
        
        setFavIcon(fs, favicon);
        
        // Listeners hear of the addition after the icon step, whether or not an icon was saved.
        notifyAdded();
        
        return true;
    }

    /**
     * Registers listener for listening on changes in favorite sites list.
     * @param listener
     */
    public void addFavoriteSitesListener(FavoriteSitesListener listener)
    {
        synchronized (listeners)
        {
            // A listener whose ID is already registered is ignored, so registering twice is
            // harmless.
            for (FavoriteSitesListener fslistener : listeners)
                if (fslistener.getId().equals(listener.getId()))
                    return;
            listeners.add(listener);
        }
    }

    public void delete(FavoriteSiteEntity site)
    {
        if (site == null)
            return;

        // The row is deleted first; the icon file is then removed using the path still held on the
        // passed entity.
        DbHelper.getInstance().deleteFavoriteSite(site);
        Logger.i("mg", "Deleted favorite site: " + site.getId());

        removeFavIcon(site);
        notifyRemoved();
    }

    public void delete(Long siteId)
    {
        // A null ID, or one with no stored site, does nothing because the entity overload returns
        // on null.
        if (siteId != null)
            delete(DbHelper.getInstance().getFavoriteSite(siteId));
    }

    public void delete(String url)
    {
        // A null or empty URL, or one with no stored site, does nothing.
        if (!TextUtils.isEmpty(url))
            delete(DbHelper.getInstance().getFavoriteSiteByUrl(url));
    }

    /**
     * Gets list of favorite sites.
     */
    public List<FavoriteSite> getFavorites()
    {
        return DbHelper.getInstance().getAllFavoriteSites();
    }

    /**
     * Returns true if url is favorite site.
     * @param url
     */
    public boolean isFavoriteSite(String url)
    {
        // A null or empty URL counts as not favorite, without a database query.
        if (TextUtils.isEmpty(url))
            return false;

        FavoriteSiteEntity fs = DbHelper.getInstance().getFavoriteSiteByUrl(url);
        return fs != null;
    }

    /**
     * Removes favorite sites listener by its ID.
     * @param listenerId
     */
    public void removeFavoriteSitesListener(String listenerId)
    {
        synchronized (listeners)
        {
            Iterator<FavoriteSitesListener> it = listeners.iterator();
            while (it.hasNext())
            {
                FavoriteSitesListener fslistener = it.next();
                // Removes every listener with that ID.
                if (fslistener.getId().equals(listenerId))
                    it.remove();
            }
        }
    }

    /**
     * Sets site description.
     * @param url
     * @param description
     */
    public void setDescription(String url, String description)
    {
        // An unknown URL is a silent no-op; setFavIcon and setTitle follow the same lookup
        // pattern.
        FavoriteSiteEntity site = DbHelper.getInstance().getFavoriteSiteByUrl(url);
        if (site != null)
        {
            site.setDescription(description);
            DbHelper.getInstance().updateFavoriteSite(site);
        }
    }

    /**
     * Sets site favIcon.
     * @param url
     * @param favIcon
     */
    public void setFavIcon(String url, Bitmap favIcon)
    {
        FavoriteSiteEntity site = DbHelper.getInstance().getFavoriteSiteByUrl(url);

        if (site != null)
        {
            // A null bitmap leaves the stored icon path unchanged.
            setFavIcon(site, favIcon);
            DbHelper.getInstance().updateFavoriteSite(site);
        }
    }

    /**
     * Sets site title.
     * @param url
     * @param title
     */
    public void setTitle(String url, String title)
    {
        FavoriteSiteEntity site = DbHelper.getInstance().getFavoriteSiteByUrl(url);
        if (site != null)
        {
            site.setTitle(title);
            DbHelper.getInstance().updateFavoriteSite(site);
        }
    }
}
