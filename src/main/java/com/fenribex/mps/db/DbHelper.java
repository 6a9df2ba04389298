/*
 * Makes sure the prebuilt URL-filter database file is on the device before queries run, and copies
 * it from the app's assets when the file is missing or smaller than a size threshold. The
 * constructor performs this check and then takes UrlEntityDao from the given session. initialize
 * stores one shared instance, which getInstance returns, so initialize must run first.
 * getUrlEntities builds a greenDAO query on mps_url filtered by domain and by whether EXCEPTION is
 * set.
 */
package com.fenribex.mps.db;

import android.content.Context;

import com.fenribex.mps.dao.DaoSession;
import com.fenribex.mps.dao.UrlEntity;
import com.fenribex.mps.dao.UrlEntityDao;
import com.fenribex.util.DbUtils;
import com.fenribex.util.Logger;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.List;

public class DbHelper {
	public UrlEntityDao urlEntityDao;
	
	/**
	 * Stays null until initialize runs, and each later call to initialize replaces it.
	 */
	public static DbHelper instance;
	
	public DbHelper(Context context, DaoSession daoSession) {
		Logger.i("mg", "Creating MPS db");
		// Stays true unless an existing file is large enough, so a missing file always leads to a
		// copy.
		boolean needCopy = true;
		File dbFile = DbUtils.getDatabasePath(context, "mps-db");
		String dbPath = dbFile.getAbsolutePath();
	
		if (DbUtils.databaseExists(dbPath)) {
			File file = new File(dbPath);
			// in case we have database filled already
			if (file.length() >= 300000) {
				needCopy = false;
			}
		}
		
		// When needCopy is true the copy runs here, and its return value is appended to the log
		// message.
		String resultMsg = needCopy ? "Created new MPS db, size = " + 
				DbUtils.copyDatabaseFromAssets(context, "mps-db.sqlite", DbUtils.getDatabasePath(context, "mps-db")) :
				"MPS database already exists, skip";
		
		Logger.i("mg", resultMsg);
		
		// The DAO comes from the session passed in; this class never opens a database itself.
		urlEntityDao = daoSession.getUrlEntityDao();
	}
	
	/**
	 * Initialize single instance of DbHelper 
	 * Need be call before usage
	 * 
	 * @param context
	 * @param daoSession
	 */
	public static void initialize(Context context, DaoSession daoSession) {
		instance = new DbHelper(context, daoSession);
	}
	
	/**
	 * After initialization
	 * @return DbHelper instance or null
	 */
	public static DbHelper getInstance() {
		return instance;
	}
	
	
	/**
	 * 
	 * @param domainFilter - domain to filter by, or null
	 * @param wantException - selects which exception condition is applied
	 * @return matching entities
	 */
	public List<UrlEntity> getUrlEntities(String domainFilter, boolean wantException) {
		QueryBuilder<UrlEntity> queryBuilder = urlEntityDao.queryBuilder();
		// Four cases: a null domain matches rows whose domainFilter is NULL, otherwise only rows
		// equal to domainFilter match, and wantException then picks rows whose EXCEPTION is set or
		// NULL. For example, (null, true) returns rows with no domain and an EXCEPTION of 0 or 1.
		if (domainFilter == null) {
			if (wantException) {
				WhereCondition combined = queryBuilder.and(UrlEntityDao.Properties.DomainFilter.isNull(), UrlEntityDao.Properties.Exception.isNotNull());
				queryBuilder.where(combined);
			} else {
				WhereCondition combined = queryBuilder.and(UrlEntityDao.Properties.DomainFilter.isNull(), UrlEntityDao.Properties.Exception.isNull());
				queryBuilder.where(combined);
			}
		} else {
			if (wantException) {
				WhereCondition combined = queryBuilder.and(UrlEntityDao.Properties.DomainFilter.eq(domainFilter), UrlEntityDao.Properties.Exception.isNotNull());
				queryBuilder.where(combined);
			} else {
				WhereCondition combined = queryBuilder.and(UrlEntityDao.Properties.DomainFilter.eq(domainFilter), UrlEntityDao.Properties.Exception.isNull());
				queryBuilder.where(combined);
			}
		}
			
		// The query runs here and loads all matching rows into the returned list.
		return queryBuilder.list();
	}
	
}
