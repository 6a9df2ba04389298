/*
 * Gives the app one place to read and write its local database: browsing visits, favorite sites,
 * web history, file downloads, torrent downloads and the files inside each torrent. A single
 * shared instance is built by initialize from a greenDAO session, and later callers fetch it with
 * getInstance. Most methods pass straight through to one DAO. Read methods often copy rows into
 * the download-core model objects. The save methods build such an object themselves and insert it,
 * so the caller gets the object back with its generated id.
 */
package com.fenribex.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.fenribex.dao.BrowsingHistoryEntity;
import com.fenribex.dao.BrowsingHistoryEntityDao;
import com.fenribex.dao.DaoSession;
import com.fenribex.dao.FavoriteSiteEntity;
import com.fenribex.dao.FavoriteSiteEntityDao;
import com.fenribex.dao.FileDownloadEntity;
import com.fenribex.dao.FileDownloadEntityDao;
import com.fenribex.dao.TorrentDownloadEntity;
import com.fenribex.dao.TorrentDownloadEntityDao;
import com.fenribex.dao.TorrentFileEntity;
import com.fenribex.dao.TorrentFileEntityDao;
import com.fenribex.dao.WebHistoryEntity;
import com.fenribex.dao.WebHistoryEntityDao;
import com.fenribex.download.core.FavoriteSite;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.download.core.WebHistory;
import com.fenribex.util.Logger;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DbHelper {
    /**
     * Shared instance. It stays null until initialize runs, so getInstance called before startup
     * setup returns null.
     */
    public static DbHelper instance;

    public FileDownloadEntityDao fileDownloadDao;
    public TorrentDownloadEntityDao torrentDownloadDao;
    public WebHistoryEntityDao webHistoryDao;
    public FavoriteSiteEntityDao favoriteSiteDao;
    public TorrentFileEntityDao torrentFileDao;
    public BrowsingHistoryEntityDao browsingHistoryDao;

    /**
     * Takes every DAO from the one session up front, so all tables share that session's connection
     * and identity scope.
     */
    public DbHelper (DaoSession daoSession) {
        fileDownloadDao = daoSession.getFileDownloadEntityDao();
        torrentDownloadDao = daoSession.getTorrentDownloadEntityDao();
        webHistoryDao = daoSession.getWebHistoryEntityDao();
        favoriteSiteDao = daoSession.getFavoriteSiteEntityDao();
        torrentFileDao = daoSession.getTorrentFileEntityDao();
        browsingHistoryDao = daoSession.getBrowsingHistoryEntityDao();
    }

    public static DbHelper getInstance () {
        return instance;
    }

    /**
     * Replaces any earlier instance, so callers that kept the old one keep using the old session.
     */
    public static void initialize (DaoSession daoSession) {
        instance = new DbHelper(daoSession);
    }

    /**
     * Stamps the visit with the current time. Each call inserts a new row, even for a URL already
     * stored, and find relies on these repeated rows to count visits per URL.
     */
    public BrowsingHistoryEntity saveBrowsingHistory (String url, String title, String description) {
        return saveBrowsingHistory(url, title, description, new Date());
    }

    private BrowsingHistoryEntity saveBrowsingHistory (String url, String title, String description, Date visitDate) {
        BrowsingHistoryEntity visit = new BrowsingHistoryEntity();
        visit.setUrl(url);
        visit.setTitle(title);
        visit.setDescription(description);
        visit.setVisitDate(visitDate);
        browsingHistoryDao.insert(visit);
        return visit;
    }

    /**
     * Writes the entity back by its key. It must already have an id from an insert or a load.
     */
    public void updateBrowsingHistory (BrowsingHistoryEntity browsingHistoryEntity) {
        browsingHistoryDao.update(browsingHistoryEntity);
    }

    public void deleteBrowsingHistory (BrowsingHistoryEntity browsingHistoryEntity) {
        browsingHistoryDao.delete(browsingHistoryEntity);
    }

    public void deleteAllBrowsingHistory () {
        browsingHistoryDao.deleteAll();
    }

    /**
     * Sorting newest first and taking one row returns the most recent visit. An empty table gives
     * null.
     */
    public BrowsingHistoryEntity getLastBrowsingHistory () {
        QueryBuilder<BrowsingHistoryEntity> qb = browsingHistoryDao.queryBuilder();
        qb.orderDesc(BrowsingHistoryEntityDao.Properties.VisitDate);
        qb.limit(1);

        List<BrowsingHistoryEntity> list = qb.list();
        return !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Same as getLastBrowsingHistory but ascending, so it yields the oldest visit, or null.
     */
    public BrowsingHistoryEntity getFirstBrowsingHistory () {
        QueryBuilder<BrowsingHistoryEntity> qb = browsingHistoryDao.queryBuilder();
        qb.orderAsc(BrowsingHistoryEntityDao.Properties.VisitDate);
        qb.limit(1);

        List<BrowsingHistoryEntity> list = qb.list();
        return !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Returns the most recent visit to exactly this URL, or null if it was never visited. Because
     * each visit is its own row, older visits to the same URL are skipped.
     */
    public BrowsingHistoryEntity getBrowsingHistory (String url) {
        QueryBuilder<BrowsingHistoryEntity> qb = browsingHistoryDao.queryBuilder();
        qb.where(BrowsingHistoryEntityDao.Properties.Url.eq(url));
        qb.orderDesc(BrowsingHistoryEntityDao.Properties.VisitDate);
        qb.limit(1);

        List<BrowsingHistoryEntity> list = qb.list();
        return !list.isEmpty() ? list.get(0) : null;
    }


    /**
     * Both bounds are inclusive, since the two where calls are ANDed together. Results come newest
     * first.
     */
    public List<BrowsingHistoryEntity> getBrowsingHistory (Date visitDateFrom, Date visitDateTo) {
        QueryBuilder<BrowsingHistoryEntity> qb = browsingHistoryDao.queryBuilder();
        qb.where(BrowsingHistoryEntityDao.Properties.VisitDate.ge(visitDateFrom));
        qb.where(BrowsingHistoryEntityDao.Properties.VisitDate.le(visitDateTo));
        qb.orderDesc(BrowsingHistoryEntityDao.Properties.VisitDate);

        return qb.list();
    }

    public List<BrowsingHistoryEntity> getFullBrowsingHistory () {
        QueryBuilder<BrowsingHistoryEntity> qb = browsingHistoryDao.queryBuilder();
        qb.orderDesc(BrowsingHistoryEntityDao.Properties.VisitDate);
        return qb.list();
    }

    /**
     * Works in two raw SQL passes. The first ranks URLs by how many visit rows they have,
     * optionally filtered by a substring of URL, title or description, and keeps at most max of
     * them. The second loads the distinct URL, title and description combinations for those URLs,
     * newest visit first, again capped at max. The returned entities are not persisted: only url,
     * title and description are set.
     */
    public List<BrowsingHistoryEntity> find (String input, int max) {
        String id = BrowsingHistoryEntityDao.Properties.Id.columnName;
        String url = BrowsingHistoryEntityDao.Properties.Url.columnName;
        String title = BrowsingHistoryEntityDao.Properties.Title.columnName;
        String description = BrowsingHistoryEntityDao.Properties.Description.columnName;
        String visitDate = BrowsingHistoryEntityDao.Properties.VisitDate.columnName;
        // Table name hard-coded for the raw queries; it must match the greenDAO table that the
        // column names come from.
        String table = "BROWSING_HISTORY_ENTITY";

        // First pick the most visited URLs matching the input
        String req;
        // With no search text, the most visited URLs overall are suggested. For example, max 5
        // ends the query with LIMIT 5 and groups every row by URL.
        if (TextUtils.isEmpty(input)) {
            req = String.format(Locale.ROOT,
                    "SELECT %s, count(%s) FROM %s GROUP BY %s ORDER BY count(%s) DESC LIMIT %d",
                    url, id, table, url, id, max);
        }
        else {
            // Strips both quote kinds before the text is placed inside a single-quoted LIKE
            // pattern. For example, ab'c becomes abc, and each column test becomes LIKE '%abc%',
            // because %% in the format string outputs a literal percent sign.
            input = input.replaceAll("'", "").replaceAll("\"", "");
            req = String.format(Locale.ROOT,
                    "SELECT %s, count(%s) FROM %s WHERE %s LIKE '%%%s%%' or %s LIKE '%%%s%%' or %s LIKE '%%%s%%' GROUP BY %s ORDER BY count(%s) DESC LIMIT %d",
                    url, id, table, url, input, title, input, description, input, url, id, max);
        }

        List<String> uniqueUrls = new ArrayList<>();

        // No bind arguments are passed; every value is already embedded in the SQL text.
        Cursor cursor = browsingHistoryDao.getDatabase().rawQuery(req, null);
        // The do/while runs only after moveToFirst succeeds, so an empty result adds nothing.
        // Column 0 is the URL, because the count is the second selected column.
        if (cursor.moveToFirst()) {
            do {
                uniqueUrls.add(cursor.getString(0));
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        // Returning early avoids building an IN () clause with no values.
        if (uniqueUrls.isEmpty()) {
            return new ArrayList<>();
        }

        // Then load the distinct titles and descriptions stored for those URLs
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("SELECT DISTINCT %s, %s, %s FROM %s WHERE %s IN (", url, title, description, table, url));

        // Builds a quoted, comma-separated list. Inner single quotes are doubled as SQL requires,
        // so a URL stored as it's is written as 'it''s'.
        for (int i = 0; i < uniqueUrls.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }

            sb.append("'");
            sb.append(uniqueUrls.get(i).replaceAll("'", "''"));
            sb.append("'");
        }

        // The second LIMIT caps rows, not URLs. A URL stored with two different titles produces
        // two rows, so fewer than max distinct URLs may come back.
        sb.append(") ORDER BY ").append(visitDate).append(" DESC LIMIT ").append(max);

        List<BrowsingHistoryEntity> result = new ArrayList<>();

        // The cursor variable is reused here; the first cursor was already closed above.
        cursor = browsingHistoryDao.getDatabase().rawQuery(sb.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                BrowsingHistoryEntity entity = new BrowsingHistoryEntity();
                entity.setUrl(cursor.getString(0));
                entity.setTitle(cursor.getString(1));
                entity.setDescription(cursor.getString(2));
                result.add(entity);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        if (uniqueUrls.isEmpty()) {
            return new ArrayList<>();
        }

        return result;
    }

    /**
     * Counts every visit row, so repeated visits to one URL each count.
     */
    public long getBrowsingHistoryCount () {
        QueryBuilder<BrowsingHistoryEntity> qb = browsingHistoryDao.queryBuilder();
        return qb.count();
    }

    /**
     * Lookup by primary key; null if no row has this id.
     */
    public BrowsingHistoryEntity getBrowsingHistory (Long browsingHistoryId) {
        return browsingHistoryDao.load(browsingHistoryId);
    }

    public FavoriteSiteEntity getFavoriteSite (Long favoriteSiteId) {
        return favoriteSiteDao.load(favoriteSiteId);
    }

    /**
     * unique() returns null when nothing matches and throws if more than one favorite has this
     * URL, so callers depend on URLs being unique here.
     */
    public FavoriteSiteEntity getFavoriteSiteByUrl (String url) {
        QueryBuilder<FavoriteSiteEntity> qb = favoriteSiteDao.queryBuilder();
        qb.where(FavoriteSiteEntityDao.Properties.Url.eq(url));
        return qb.build().unique();
    }

    /**
     * FavoriteSite is passed to a DAO that takes FavoriteSiteEntity, so the model object is itself
     * the row. Its id is filled in by the insert. The visit counter starts at 1 because saving
     * counts as the first visit.
     */
    public FavoriteSite saveNewFavoriteSite (String url, String title, String description, String favIcon) {
        FavoriteSite favoriteSite = new FavoriteSite();
        favoriteSite.setUrl(url);
        favoriteSite.setTitle(title);
        favoriteSite.setDescription(description);
        favoriteSite.setAdded(new Date());
        favoriteSite.setVisitCounter(1);
        favoriteSite.setFavIcon(favIcon);
        favoriteSiteDao.insert(favoriteSite);
        return favoriteSite;
    }

    public void updateFavoriteSite (FavoriteSiteEntity favoriteSiteEntity) {
        favoriteSiteDao.update(favoriteSiteEntity);
    }

    public void deleteFavoriteSite (FavoriteSiteEntity favoriteSiteEntity) {
        favoriteSiteDao.delete(favoriteSiteEntity);
    }

    /**
     * Copies each row into a fresh FavoriteSite, newest addition first, including the thumb, which
     * saveNewFavoriteSite never sets.
     */
    public List<FavoriteSite> getAllFavoriteSites () {
        List<FavoriteSite> list = new ArrayList<>();

        QueryBuilder<FavoriteSiteEntity> qb = favoriteSiteDao.queryBuilder();
        qb.orderDesc(FavoriteSiteEntityDao.Properties.Added);

        for (FavoriteSiteEntity entity : qb.list()) {
            FavoriteSite favoriteSite = new FavoriteSite();
            favoriteSite.setId(entity.getId());
            favoriteSite.setUrl(entity.getUrl());
            favoriteSite.setTitle(entity.getTitle());
            favoriteSite.setDescription(entity.getDescription());
            favoriteSite.setAdded(entity.getAdded());
            favoriteSite.setVisitCounter(entity.getVisitCounter());
            favoriteSite.setFavIcon(entity.getFavIcon());
            favoriteSite.setThumb(entity.getThumb());

            list.add(favoriteSite);
        }

        return list;
    }

    /**
     * Deletes in SQL only. Any TorrentFileEntity objects already loaded in the session's identity
     * scope stay cached in memory.
     */
    public void deleteAllTorrentFiles (long torrentDownloadId) {
        QueryBuilder<TorrentFileEntity> qb = torrentFileDao.queryBuilder();

        qb.where(TorrentFileEntityDao.Properties.TorrentDownloadId.eq(torrentDownloadId));

        DeleteQuery<TorrentFileEntity> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    public void deleteWebHistory (WebHistory webHistory) {
        webHistoryDao.delete(webHistory);
    }

    public void deleteTorrentDownload (TorrentDownload torrentDownload) {
        torrentDownloadDao.delete(torrentDownload);
    }

    public void deleteFileDownload (FileDownload fileDownload) {
        fileDownloadDao.delete(fileDownload);
    }

    /**
     * Expects an id that exists, since the loaded entity is read right away. The copy gives
     * callers a TorrentDownload detached from the DAO's cached entity.
     */
    public TorrentDownload getTorrentDownload (long id) {
        TorrentDownloadEntity entity = torrentDownloadDao.load(id);
        TorrentDownload t = new TorrentDownload();
        t.setId(entity.getId());
        t.setStatus(entity.getStatus());
        t.setTorrentUrl(entity.getTorrentUrl());
        t.setTorrentFileName(entity.getTorrentFileName());
        t.setAdded(entity.getAdded());
        t.setFinished(entity.getFinished());
        t.setBytesDownloaded(entity.getBytesDownloaded());
        t.setTotalSize(entity.getTotalSize());
        t.setLocalPath(entity.getLocalPath());
        t.setDeleted(entity.getDeleted());
        return t;
    }

    /**
     * Works because TorrentDownload is accepted as the entity type. The object needs an id, as one
     * returned by getTorrentDownload or saveNewTorrentDownload has.
     */
    public void updateTorrentDownload (TorrentDownload torrentDownload) {
        torrentDownloadDao.update(torrentDownload);
    }

    public void updateFileDownload (FileDownload fileDownload) {
        fileDownloadDao.update(fileDownload);
    }

    /**
     * New downloads start with status 0 and no finished date, so they are left out of
     * getAllFileDownloads(true, ...) until a finished date is stored.
     */
    public FileDownload saveNewFileDownload (String fileUrl, String mimeType, long totalSize, String name) {
        FileDownload f = new FileDownload();
        f.setStatus(0);
        f.setFileUrl(fileUrl);
        f.setMimeType(mimeType);
        f.setTotalSize(totalSize);
        f.setFileName(name);
        f.setAdded(new Date());

        fileDownloadDao.insert(f);

        return f;
    }

    /**
     * Starts at status 0 with no finished date; total size and local path are left for later
     * updates.
     */
    public TorrentDownload saveNewTorrentDownload (String torrentUrl, long downloadSize, String name) {
        TorrentDownload t = new TorrentDownload();
        t.setStatus(0);
        t.setTorrentUrl(torrentUrl);
        t.setTorrentFileName(name);
        t.setAdded(new Date());

        torrentDownloadDao.insert(t);

        return t;
    }

    /**
     * Inserts the object as given; the caller sets every field, including the visit counter.
     */
    public WebHistory saveWebHistory (WebHistory h) {
        webHistoryDao.insert(h);
        return h;
    }

    /**
     * A new history entry starts with a visit counter of 1 and the current time as its added date.
     */
    public WebHistory saveWebHistory (String url, String title) {
        WebHistory h = new WebHistory();
        h.setUrl(url);
        h.setTitle(title);
        h.setAdded(new Date());
        h.setVisitCounter(1);

        webHistoryDao.insert(h);

        return h;
    }

    /**
     * The query has no ordering, so when a URL appears more than once the row returned after the
     * log line is whichever the database lists first.
     */
    public WebHistory getWebHistoryByUrl (String url) {
        QueryBuilder<WebHistoryEntity> qb = webHistoryDao.queryBuilder();
        qb.where(WebHistoryEntityDao.Properties.Url.eq(url));

        List<WebHistoryEntity> list = qb.list();
        if (list.isEmpty()) {
            return null;
        }
        else if (list.size() > 1) {
            Logger.e("mg", "Non unique URL in web history: " + url);
        }

        WebHistoryEntity entity = list.get(0);
        WebHistory webHistory = new WebHistory();
        webHistory.setId(entity.getId());
        webHistory.setPredefined(entity.getPredefined());
        webHistory.setUrl(entity.getUrl());
        webHistory.setTitle(entity.getTitle());
        webHistory.setAdded(entity.getAdded());
        webHistory.setVisitCounter(entity.getVisitCounter());
        webHistory.setThumbWide(entity.getThumbWide());
        webHistory.setThumbNarrow(entity.getThumbNarrow());
        return webHistory;
    }

    public void updateWebHistory (WebHistory h) {
        webHistoryDao.update(h);
    }

    /**
     * Most visited first. Among entries with equal counters, the most recently added comes first,
     * because the second ordering only breaks ties.
     */
    public List<WebHistory> getAllWebHistory () {
        QueryBuilder<WebHistoryEntity> qb = webHistoryDao.queryBuilder();
        qb.orderDesc(WebHistoryEntityDao.Properties.VisitCounter);
        qb.orderDesc(WebHistoryEntityDao.Properties.Added);
        List<WebHistoryEntity> list = qb.list();

        List<WebHistory> webHistories = new ArrayList<>();
        for (WebHistoryEntity entity : list) {
            WebHistory h = new WebHistory();
            h.setId(entity.getId());
            h.setPredefined(entity.getPredefined());
            h.setUrl(entity.getUrl());
            h.setTitle(entity.getTitle());
            h.setAdded(entity.getAdded());
            h.setVisitCounter(entity.getVisitCounter());
            h.setThumbWide(entity.getThumbWide());
            h.setThumbNarrow(entity.getThumbNarrow());
            webHistories.add(h);
        }

        return webHistories;
    }

    /**
     * finished limits the list to rows with a finished date. deleted set to true drops the deleted
     * filter rather than selecting only deleted rows. For example, (true, false) gives finished
     * rows whose deleted flag is null or false, while (false, true) gives every row. Highest id
     * first.
     */
    public List<FileDownload> getAllFileDownloads (boolean finished, boolean deleted) {
        List<FileDownload> list = new ArrayList<>();

        QueryBuilder<FileDownloadEntity> qb = fileDownloadDao.queryBuilder();

        if (finished) {
            qb.where(FileDownloadEntityDao.Properties.Finished.isNotNull());
        }
        if (!deleted) {
            // A missing deleted flag counts as not deleted
            qb.whereOr(FileDownloadEntityDao.Properties.Deleted.isNull(),
                    FileDownloadEntityDao.Properties.Deleted.eq(false));
        }

        qb.orderDesc(FileDownloadEntityDao.Properties.Id);

        for (FileDownloadEntity e : qb.list()) {
            FileDownload f = new FileDownload();
            f.setId(e.getId());
            f.setStatus(e.getStatus());
            f.setFileUrl(e.getFileUrl());
            f.setFileName(e.getFileName());
            f.setMimeType(e.getMimeType());
            f.setFileType(e.getFileType());
            f.setAdded(e.getAdded());
            f.setFinished(e.getFinished());
            f.setBytesDownloaded(e.getBytesDownloaded());
            f.setTotalSize(e.getTotalSize());
            f.setLocalPath(e.getLocalPath());
            f.setDeleted(e.getDeleted());
            list.add(f);
        }

        return list;
    }

    /**
     * Must apply the same filters as getAllFileDownloads, so that the count matches the list
     * length.
     */
    public long getAllFileDownloadsCount (boolean finished, boolean deleted) {
        QueryBuilder<FileDownloadEntity> qb = fileDownloadDao.queryBuilder();

        if (finished) {
            qb.where(FileDownloadEntityDao.Properties.Finished.isNotNull());
        }
        if (!deleted) {
            qb.whereOr(FileDownloadEntityDao.Properties.Deleted.isNull(),
                    FileDownloadEntityDao.Properties.Deleted.eq(false));
        }

        return qb.count();
    }

    /**
     * Files come back in their order number, ascending, which is the order saveNewTorrentFile was
     * given.
     */
    public List<TorrentFileDownload> getAllTorrentFiles (long torrentDownloadId) {
        List<TorrentFileDownload> list = new ArrayList<>();

        QueryBuilder<TorrentFileEntity> qb = torrentFileDao.queryBuilder();
        qb.where(TorrentFileEntityDao.Properties.TorrentDownloadId.eq(torrentDownloadId));

        qb.orderAsc(TorrentFileEntityDao.Properties.OrderNumber);

        for (TorrentFileEntity e : qb.list()) {
            TorrentFileDownload f = new TorrentFileDownload();
            f.setId(e.getId());
            f.setTorrentDownloadId(e.getTorrentDownloadId());
            f.setOrderNumber(e.getOrderNumber());
            f.setFileName(e.getFileName());
            f.setBytesDownloaded(e.getBytesDownloaded());
            f.setSize(e.getSize());
            list.add(f);
        }

        return list;
    }

    /**
     * Filter rules match getAllFileDownloads. Newest id first.
     */
    public List<TorrentDownload> getAllTorrentDownloads (boolean finished, boolean deleted) {
        List<TorrentDownload> list = new ArrayList<>();

        QueryBuilder<TorrentDownloadEntity> qb = torrentDownloadDao.queryBuilder();

        if (finished) {
            qb.where(TorrentDownloadEntityDao.Properties.Finished.isNotNull());
        }
        if (!deleted) {
            qb.whereOr(TorrentDownloadEntityDao.Properties.Deleted.isNull(),
                    TorrentDownloadEntityDao.Properties.Deleted.eq(false));
        }

        qb.orderDesc(TorrentDownloadEntityDao.Properties.Id);

        for (TorrentDownloadEntity e : qb.list()) {
            TorrentDownload t = new TorrentDownload();
            t.setId(e.getId());
            t.setStatus(e.getStatus());
            t.setTorrentUrl(e.getTorrentUrl());
            t.setTorrentFileName(e.getTorrentFileName());
            t.setAdded(e.getAdded());
            t.setFinished(e.getFinished());
            t.setBytesDownloaded(e.getBytesDownloaded());
            t.setTotalSize(e.getTotalSize());
            t.setLocalPath(e.getLocalPath());
            t.setDeleted(e.getDeleted());
            list.add(t);
        }

        return list;
    }

    /**
     * Mirrors the filters of getAllTorrentDownloads, so that the count matches that list.
     */
    public long getAllTorrentDownloadsCount (boolean finished, boolean deleted) {
        QueryBuilder<TorrentDownloadEntity> qb = torrentDownloadDao.queryBuilder();

        if (finished) {
            qb.where(TorrentDownloadEntityDao.Properties.Finished.isNotNull());
        }
        if (!deleted) {
            qb.whereOr(TorrentDownloadEntityDao.Properties.Deleted.isNull(),
                    TorrentDownloadEntityDao.Properties.Deleted.eq(false));
        }

        return qb.count();
    }

    /**
     * Links the file to its torrent only through the id passed in. The bytes downloaded and size
     * are left unset until a later update.
     */
    public TorrentFileDownload saveNewTorrentFile (long torrentDownloadId, int orderNumber, String fileName) {
        TorrentFileDownload f = new TorrentFileDownload();
        f.setTorrentDownloadId(torrentDownloadId);
        f.setOrderNumber(orderNumber);
        f.setFileName(fileName);
        torrentFileDao.insert(f);
        return f;
    }

    public void updateTorrentFile (TorrentFileEntity torrentFile) {
        torrentFileDao.update(torrentFile);
    }

    /**
     * Inserts a caller-built entity. Unlike saveNewTorrentFile, no fields are filled in here.
     */
    public void insertTorrentFile (TorrentFileEntity torrentFile) {
        torrentFileDao.insert(torrentFile);
    }

}
