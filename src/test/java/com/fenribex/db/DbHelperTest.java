/*
 * Tests DbHelper on Robolectric's SQLite database. One test hand-builds "dm-db" at schema version
 * 8 with a file row and a web-history row. It lets the application's onCreate open it, then reads
 * the rows back through DbHelper. The other test stores file downloads, torrent downloads and
 * torrent files, then checks how lists and counts respond to the two boolean arguments, flagged
 * deletion, updates and real deletion.
 */
package com.fenribex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.fenribex.dao.FavoriteSiteEntityDao;
import com.fenribex.dao.TorrentFileEntityDao;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.download.core.WebHistory;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void upgradeFromSchema8KeepsRows() {
        // the app has started once; its next start finds a database of schema 8
        Application app = RuntimeEnvironment.getApplication();
        // Deleting first ensures the hand-built tables are the only content the app finds.
        app.deleteDatabase("dm-db");
        SQLiteDatabase old = app.openOrCreateDatabase("dm-db", 0, null);
        // These tables carry only the listed columns. Any column read after the upgrade that is
        // not listed here, such as the web-history title, must come from the upgrade.
        old.execSQL("CREATE TABLE FILE_DOWNLOAD_ENTITY (_id INTEGER PRIMARY KEY, STATUS INTEGER, FILE_URL TEXT, FILE_NAME TEXT,"
                + " MIME_TYPE TEXT, FILE_TYPE TEXT, ADDED INTEGER, FINISHED INTEGER, BYTES_DOWNLOADED INTEGER, TOTAL_SIZE INTEGER, LOCAL_PATH TEXT)");
        old.execSQL("CREATE TABLE TORRENT_DOWNLOAD_ENTITY (_id INTEGER PRIMARY KEY, STATUS INTEGER, TORRENT_URL TEXT, TORRENT_FILE_NAME TEXT,"
                + " ADDED INTEGER, FINISHED INTEGER, BYTES_DOWNLOADED INTEGER, TOTAL_SIZE INTEGER, LOCAL_PATH TEXT)");
        old.execSQL("CREATE TABLE WEB_HISTORY_ENTITY (_id INTEGER PRIMARY KEY, PREDEFINED INTEGER, URL TEXT, ADDED INTEGER,"
                + " VISIT_COUNTER INTEGER, THUMB_WIDE TEXT, THUMB_NARROW TEXT)");
        // ifNotExists is false because the database was just deleted, so these tables cannot
        // already exist.
        TorrentFileEntityDao.createTable(new StandardDatabase(old), false);
        FavoriteSiteEntityDao.createTable(new StandardDatabase(old), false);
        // The file row has STATUS 10 and no sizes or dates, yet it must read back as completed
        // after the upgrade.
        old.execSQL("INSERT INTO FILE_DOWNLOAD_ENTITY (STATUS, FILE_URL, FILE_NAME) VALUES (10, 'http://example.com/a.zip', 'a.zip')");
        old.execSQL("INSERT INTO WEB_HISTORY_ENTITY (URL, VISIT_COUNTER) VALUES ('http://example.com/', 4)");
        // The version number is what marks the file as schema 8. Closing it lets the app's own
        // helper open it fresh.
        old.setVersion(8);
        old.close();

        // Calling onCreate again stands in for the app's next start, which must find and upgrade
        // the version-8 database.
        app.onCreate();

        DbHelper db = DbHelper.getInstance();
        List<FileDownload> files = db.getAllFileDownloads(false, false);
        assertEquals("a.zip", files.get(0).getFileName());
        assertTrue(files.get(0).isCompleted());
        WebHistory site = db.getWebHistoryByUrl("http://example.com/");
        assertEquals(4, (int) site.getVisitCounter());
        // No title was stored, so the row's title must come back null.
        assertNull(site.getTitle());
        // The web-history row with a visit counter of 4 must not count as browsing history, and no
        // torrent rows were inserted, so both counts are 0.
        assertEquals(0, db.getBrowsingHistoryCount());
        assertEquals(0, db.getAllTorrentDownloadsCount(false, false));
    }

    @Test
    public void downloadsAreStoredListedUpdatedAndDeleted() {
        DbHelper db = DbHelper.getInstance();

        FileDownload a = db.saveNewFileDownload("http://example.com/a.zip", "application/zip", 100, "a.zip");
        FileDownload b = db.saveNewFileDownload("http://example.com/b.zip", null, 50, "b.zip");
        b.setFinished(new Date());
        b.setCompleted();
        // a is only flagged as deleted. With the second argument false the count is 1 (b alone),
        // and with it true the count is 2. So the second argument brings flagged rows back into
        // the count.
        a.setDeleted(true);
        db.updateFileDownload(a);
        assertEquals(1, db.getAllFileDownloadsCount(false, false));
        assertEquals(2, db.getAllFileDownloadsCount(false, true));
        assertEquals("b.zip", db.getAllFileDownloads(true, true).get(0).getFileName());
        assertTrue(db.getAllFileDownloads(true, false).get(0).isCompleted());
        // deleteFileDownload removes the row itself, so even with flagged rows counted the total
        // drops from 2 to 1.
        db.deleteFileDownload(b);
        assertEquals(1, db.getAllFileDownloadsCount(false, true));

        TorrentDownload t = db.saveNewTorrentDownload("http://example.com/t.torrent", 0, "t.torrent");
        // Index 1 is saved before index 0, yet "first" comes back at position 0. The list is
        // therefore ordered by the index argument, not by insertion, and parts.get(1) is "second".
        db.saveNewTorrentFile(t.getId(), 1, "second");
        db.saveNewTorrentFile(t.getId(), 0, "first");
        List<TorrentFileDownload> parts = db.getAllTorrentFiles(t.getId());
        assertEquals("first", parts.get(0).getFileName());
        parts.get(1).setBytesDownloaded(7L);
        // updateToDb writes the single torrent file back, and re-reading the list must show 7
        // bytes.
        parts.get(1).updateToDb();
        assertEquals(7L, (long) db.getAllTorrentFiles(t.getId()).get(1).getBytesDownloaded());
        t.setFinished(new Date());
        t.setCompleted();
        assertTrue(db.getTorrentDownload(t.getId()).isCompleted());
        assertEquals(1, db.getAllTorrentDownloads(true, false).size());
        // The torrent's files are removed before the torrent itself. Afterwards both the file list
        // and the count that includes flagged rows are 0.
        db.deleteAllTorrentFiles(t.getId());
        db.deleteTorrentDownload(t);
        assertEquals(0, db.getAllTorrentFiles(t.getId()).size());
        assertEquals(0, db.getAllTorrentDownloadsCount(false, true));
    }
}
