/*
 * Maps UrlEntity objects to rows of mps_url for greenDAO. createTable and dropTable issue the DDL,
 * and the bindValues overloads write an entity's fields into an insert or update statement by
 * position. The readEntity overloads rebuild fields from a cursor row starting at a column offset.
 * Each Properties ordinal equals the cursor offset and is one less than the bind index, so the
 * DDL, the Properties, the binds and the reads must keep the same column order. Booleans are
 * stored as INTEGER 0 or 1, and a null field becomes SQL NULL.
 */
package com.fenribex.mps.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table mps_url.
*/
public class UrlEntityDao extends AbstractDao<UrlEntity, Long> {

    public static final String TABLENAME = "mps_url";

    /**
     * Properties of entity UrlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * An ordinal of n means cursor column offset+n and bind index n+1; for example Filter is
         * ordinal 2, read at offset+2 and bound at index 3.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Exception = new Property(1, Boolean.class, "exception", false, "EXCEPTION");
        public final static Property Filter = new Property(2, String.class, "filter", false, "FILTER");
        /**
         * This column name is mixed-case while the others are upper-case, so queries must use this
         * exact name, which the Property supplies.
         */
        public final static Property DomainFilter = new Property(3, String.class, "domainFilter", false, "domainFilter");
        public final static Property Regex = new Property(4, Boolean.class, "regex", false, "REGEX");
        public final static Property Begin = new Property(5, Boolean.class, "begin", false, "BEGIN");
        public final static Property End = new Property(6, Boolean.class, "end", false, "END");
    };


    public UrlEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UrlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if mps_url already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"mps_url\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"EXCEPTION\" INTEGER," + // 1: exception
                "\"FILTER\" TEXT NOT NULL ," + // 2: filter
                "\"domainFilter\" TEXT," + // 3: domainFilter
                "\"REGEX\" INTEGER," + // 4: regex
                "\"BEGIN\" INTEGER," + // 5: begin
                "\"END\" INTEGER);"); // 6: end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mps_url\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UrlEntity entity) {
        // Null fields are skipped rather than bound, so clearing first leaves them NULL instead of
        // keeping values from the previous use of the statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Boolean exception = entity.getException();
        if (exception != null) {
            // true is stored as 1 and false as 0, and readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(2, exception ? 1l: 0l);
        }
 
        // Filter is bound without a null check because its column is NOT NULL.
        stmt.bindString(3, entity.getFilter());
 
        String domainFilter = entity.getDomainFilter();
        if (domainFilter != null) {
            stmt.bindString(4, domainFilter);
        }
 
        Boolean regex = entity.getRegex();
        if (regex != null) {
            stmt.bindLong(5, regex ? 1l: 0l);
        }
 
        Boolean begin = entity.getBegin();
        if (begin != null) {
            stmt.bindLong(6, begin ? 1l: 0l);
        }
 
        Boolean end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end ? 1l: 0l);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UrlEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Boolean exception = entity.getException();
        if (exception != null) {
            stmt.bindLong(2, exception ? 1l: 0l);
        }
 
        stmt.bindString(3, entity.getFilter());
 
        String domainFilter = entity.getDomainFilter();
        if (domainFilter != null) {
            stmt.bindString(4, domainFilter);
        }
 
        Boolean regex = entity.getRegex();
        if (regex != null) {
            stmt.bindLong(5, regex ? 1l: 0l);
        }
 
        Boolean begin = entity.getBegin();
        if (begin != null) {
            stmt.bindLong(6, begin ? 1l: 0l);
        }
 
        Boolean end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end ? 1l: 0l);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the ID column, the first column of the row at offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UrlEntity readEntity(Cursor cursor, int offset) {
        UrlEntity entity = new UrlEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // exception
            cursor.getString(offset + 2), // filter
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domainFilter
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // regex
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // begin
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // end
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UrlEntity entity, int offset) {
        // This overload overwrites every field of an existing instance, so columns that are NULL
        // also reset the matching fields to null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setException(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setFilter(cursor.getString(offset + 2));
        entity.setDomainFilter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegex(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setBegin(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setEnd(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(UrlEntity entity, long rowId) {
        // The ID column is INTEGER PRIMARY KEY, so SQLite's row id is the ID value, and copying it
        // back keeps the entity in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UrlEntity entity) {
        // Because id is a primitive, a non-null entity always yields a key, and that key is 0 if
        // id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(UrlEntity entity) {
        // Every call throws, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    

}
