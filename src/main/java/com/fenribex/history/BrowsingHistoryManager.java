/*
 * Wraps DbHelper's browsing-history storage behind a shared instance and adds favicon files on
 * disk. Each visit is saved as a row, and a bitmap favicon is written as a JPEG thumbnail whose
 * absolute path is stored back on the row. Description, title and favicon updates find their row
 * by URL and do nothing when no row matches. Deleting a single entry also removes its favicon
 * file, while clearHistory only deletes rows.
 */
package com.fenribex.history;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenribex.dao.BrowsingHistoryEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.util.FileUtils;
import com.fenribex.util.IOUtils;
import com.fenribex.util.Logger;

import java.io.File;
import java.util.Date;
import java.util.List;

public class BrowsingHistoryManager {

    public static final BrowsingHistoryManager instance = new BrowsingHistoryManager();

    public void clearHistory() {
        DbHelper.getInstance().deleteAllBrowsingHistory();
    }

    public void delete(BrowsingHistoryEntity browsingHistoryEntity) {
        if (browsingHistoryEntity == null) {
            return;
        }
        DbHelper.getInstance().deleteBrowsingHistory(browsingHistoryEntity);
        Logger.i("mg", "Deleted browsing history: " + browsingHistoryEntity.getId());
        // The favicon file is removed after the row, and the result of File.delete is not checked.
        removeFavIcon(browsingHistoryEntity);
    }

    private void removeFavIcon(BrowsingHistoryEntity browsingHistoryEntity) {
        // Only entries with a stored path are touched, and a path that no longer exists on disk is
        // skipped.
        if (!TextUtils.isEmpty(browsingHistoryEntity.getFavIcon())) {
            File favIcon = new File(browsingHistoryEntity.getFavIcon());
            if (favIcon.exists()) {
                favIcon.delete();
            }
        }
    }

    public List<BrowsingHistoryEntity> find(String term) {
        // Results from DbHelper.find are capped at 10 entries.
        int MAX_HISTORY = 10;
        return DbHelper.getInstance().find(term, MAX_HISTORY);
    }

    public long getBrowsingHistoryCount() {
        return DbHelper.getInstance().getBrowsingHistoryCount();
    }

    public BrowsingHistoryEntity getFirstBrowsingHistory() {
        return DbHelper.getInstance().getFirstBrowsingHistory();
    }

    public List<BrowsingHistoryEntity> getFullBrowsingHistory() {
        return DbHelper.getInstance().getFullBrowsingHistory();
    }

    public BrowsingHistoryEntity getLastBrowsingHistory() {
        return DbHelper.getInstance().getLastBrowsingHistory();
    }

    public List<BrowsingHistoryEntity> getBrowsingHistory(Date from, Date to) {
        return DbHelper.getInstance().getBrowsingHistory(from, to);
    }

    public void setDescription(String url, String description) {
        // Updates only a row found for this URL; an unknown URL leaves the database unchanged, as
        // in setFavIcon and setTitle below.
        BrowsingHistoryEntity browsingHistoryEntity = DbHelper.getInstance().getBrowsingHistory(url);
        if (browsingHistoryEntity != null) {
            browsingHistoryEntity.setDescription(description);
            DbHelper.getInstance().updateBrowsingHistory(browsingHistoryEntity);
        }
    }

    public void setFavIcon(String url, Bitmap bitmap) {
        BrowsingHistoryEntity browsingHistoryEntity = DbHelper.getInstance().getBrowsingHistory(url);
        if (browsingHistoryEntity != null) {
            // Writes the file first, then persists the row so the new path is stored; with a null
            // bitmap or a failed save the row is written back unchanged.
            setFavIcon(browsingHistoryEntity, bitmap);
            DbHelper.getInstance().updateBrowsingHistory(browsingHistoryEntity);
        }
    }

    private void setFavIcon(BrowsingHistoryEntity browsingHistoryEntity, Bitmap bitmap) {
        if (bitmap != null) {
            // The base name comes from the row id, e.g. id 42 gives thumb_bh42, so the entry must
            // already have its database id before this runs.
            File favIcon = FileUtils.getOrCreateThumbnailFile("thumb_bh" + browsingHistoryEntity.getId(), "favIcon", "jpg");
            // When no file can be obtained, the entry keeps its previous favicon path.
            if (favIcon == null) {
                return;
            }
            // The path is set only after saveBitmapAsJPEG reports success, so a failed write keeps
            // whatever path the row had.
            if (IOUtils.saveBitmapAsJPEG(favIcon, bitmap)) {
                Logger.i("mg", "Saved favIcon to " + favIcon.getAbsolutePath());
                browsingHistoryEntity.setFavIcon(favIcon.getAbsolutePath());
            }
        }
    }

    public void setTitle(String url, String title) {
        BrowsingHistoryEntity browsingHistoryEntity = DbHelper.getInstance().getBrowsingHistory(url);
        if (browsingHistoryEntity != null) {
            browsingHistoryEntity.setTitle(title);
            DbHelper.getInstance().updateBrowsingHistory(browsingHistoryEntity);
        }
    }

    public void trackVisited(String url, String title, String description, Bitmap favIcon) {
        // Saving first gives the entry the id that the favicon file name needs, and the second
        // save then stores the favicon path.
        BrowsingHistoryEntity browsingHistoryEntity = DbHelper.getInstance().saveBrowsingHistory(url, title, description);
        Logger.i("mg", "Saved new browser history: " + url);
        setFavIcon(browsingHistoryEntity, favIcon);
        DbHelper.getInstance().updateBrowsingHistory(browsingHistoryEntity);
    }
}
