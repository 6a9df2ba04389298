/*
 * Sets up the greenDAO schema for six entity tables. Static helpers create or drop every table,
 * and the constructor registers each DAO class under the schema version; newSession builds
 * DaoSession objects from that registration. OpenHelper creates all tables when the database is
 * first created. DevOpenHelper handles any version change by dropping and recreating every table,
 * which discards all stored rows. The same six DAOs are listed in createAllTables, dropAllTables,
 * the constructor and DaoSession, so adding an entity means editing all four.
 */
package com.fenribex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base class. Raising it makes existing databases go
     * through onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FileDownloadEntityDao.createTable(db, ifNotExists);
        TorrentDownloadEntityDao.createTable(db, ifNotExists);
        TorrentFileEntityDao.createTable(db, ifNotExists);
        WebHistoryEntityDao.createTable(db, ifNotExists);
        BrowsingHistoryEntityDao.createTable(db, ifNotExists);
        FavoriteSiteEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FileDownloadEntityDao.dropTable(db, ifExists);
        TorrentDownloadEntityDao.dropTable(db, ifExists);
        TorrentFileEntityDao.dropTable(db, ifExists);
        WebHistoryEntityDao.dropTable(db, ifExists);
        BrowsingHistoryEntityDao.dropTable(db, ifExists);
        FavoriteSiteEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed before
        // the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap, and every new DaoSession
        // clones these entries.
        super(db, SCHEMA_VERSION);
        registerDaoClass(FileDownloadEntityDao.class);
        registerDaoClass(TorrentDownloadEntityDao.class);
        registerDaoClass(TorrentFileEntityDao.class);
        registerDaoClass(WebHistoryEntityDao.class);
        registerDaoClass(BrowsingHistoryEntityDao.class);
        registerDaoClass(FavoriteSiteEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // A session identity scope caches loaded entities by key, so loading the same id twice
        // within one session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new database, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes ifExists true so the drop succeeds even when some tables are missing from the
            // old schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
