/*
 * Maps BrowsingHistoryEntity to the BROWSING_HISTORY_ENTITY table through greenDAO. The Properties
 * ordinals, the column order in createTable, the 1-based bind indexes and the 0-based cursor
 * offsets all follow one order: id, url, title, description, visitDate, favIcon. Changing a column
 * therefore means updating all four together. Writes go through bindValues, reads go through
 * readKey and the two readEntity methods, and updateKeyAfterInsert copies the generated id back
 * into the entity.
 */
package com.fenribex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "BROWSING_HISTORY_ENTITY".
*/
public class BrowsingHistoryEntityDao extends AbstractDao<BrowsingHistoryEntity, Long> {

    public static final String TABLENAME = "BROWSING_HISTORY_ENTITY";

    /**
     * Properties of entity BrowsingHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property VisitDate = new Property(4, java.util.Date.class, "visitDate", false, "VISIT_DATE");
        public final static Property FavIcon = new Property(5, String.class, "favIcon", false, "FAV_ICON");
    }


    public BrowsingHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BrowsingHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSING_HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT NOT NULL ," + // 1: url
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"VISIT_DATE\" INTEGER NOT NULL ," + // 4: visitDate
                "\"FAV_ICON\" TEXT);"); // 5: favIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSING_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BrowsingHistoryEntity entity) {
        // Clearing first makes any optional field skipped below go in as NULL, not as a value left
        // over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY itself on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check to match the NOT NULL column, so a null url is rejected by
        // the bind call.
        stmt.bindString(2, entity.getUrl());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        // Stored as epoch milliseconds; a Date 1000 ms after the epoch is written as 1000. A null
        // visitDate throws NullPointerException here.
        stmt.bindLong(5, entity.getVisitDate().getTime());
 
        String favIcon = entity.getFavIcon();
        if (favIcon != null) {
            stmt.bindString(6, favIcon);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, but through greenDAO's statement abstraction;
     * the two must stay in step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BrowsingHistoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUrl());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        stmt.bindLong(5, entity.getVisitDate().getTime());
 
        String favIcon = entity.getFavIcon();
        if (favIcon != null) {
            stmt.bindString(6, favIcon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns begin at any position in the cursor row, and the
        // key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BrowsingHistoryEntity readEntity(Cursor cursor, int offset) {
        // The id is tested with isNull because getLong returns 0 for NULL, which would look like a
        // real key.
        BrowsingHistoryEntity entity = new BrowsingHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            new java.util.Date(cursor.getLong(offset + 4)), // visitDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // favIcon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrowsingHistoryEntity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisitDate(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setFavIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BrowsingHistoryEntity entity, long rowId) {
        // Writes the SQLite row id back so the entity now has its key; an insert that gets row 42
        // sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BrowsingHistoryEntity entity) {
        // Unlike hasKey, a null entity is accepted here and yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowsingHistoryEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
