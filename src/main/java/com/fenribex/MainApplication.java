/*
 * Bootstraps process-wide services once per process: onCreate calls initialize, which runs a fixed
 * startup sequence and, if any step throws, logs the throwable and reports it to analytics instead
 * of crashing. The order matters because later steps depend on earlier ones: the static context
 * and logger come first, and both greenDAO databases are opened before storage, web-history
 * seeding and downloads use DbHelper. Static flags record whether the main activity is alive or
 * visible, so other components can query them without holding a reference.
 */
package com.fenribex;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.webkit.WebIconDatabase;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.dao.BrowsingHistoryEntityDao;
import com.fenribex.dao.DaoMaster;
import com.fenribex.dao.DaoSession;
import com.fenribex.dao.FileDownloadEntityDao;
import com.fenribex.dao.TorrentDownloadEntityDao;
import com.fenribex.dao.WebHistoryEntityDao;
import com.fenribex.db.DbHelper;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.core.WebHistory;
import com.fenribex.download.notifications.DownloadNotificationManager;
import com.fenribex.gtm.GtmManager;
import com.fenribex.history.WebHistoryManager;
import com.fenribex.ratings.RateAppEventListener;
import com.fenribex.service.DownloadService;
import com.fenribex.storage.Storage;
import com.fenribex.util.L;
import com.fenribex.util.Logger;
import com.fenribex.util.SupportMethods;
import com.fenribex.web.WebFilter;

import org.greenrobot.greendao.database.Database;

import java.util.Date;

public class MainApplication extends MultiDexApplication {

	/**
	 * Assigned at the start of initializeUnsafe, so it is null for any static caller that runs
	 * before onCreate.
	 */
	public static Context appContext;
	/**
	 * Nothing in this class sets these two flags, so they stay false until another component calls
	 * the static setters.
	 */
	public static boolean activityAlive;
	public static boolean activityVisible;

	/**
	 * A failure while configuring Log4j is printed and swallowed, so logging problems never stop
	 * startup.
	 */
	private void configureLogger() {
		if (Logger.enabled())
			try {
				Logger.configureLog4j();
			} catch (Throwable t) {
				t.printStackTrace();
			}
	}

	/**
	 * Only forces the AsyncTask class to load; the result and any throwable are discarded.
	 */
	private void fixCrash() {
		try {
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}
	}

	public static Context getContext() {
		return appContext;
	}

	/**
	 * A throwable aborts the remaining steps of initializeUnsafe, but the application still
	 * starts; the exception is sent to analytics with the flag set to true.
	 */
	private void initialize() {
		try {
			initializeUnsafe();
		} catch (Throwable t) {
			L.trace(t);
			AnalyticsManager m = new AnalyticsManager(getApplicationContext());
			m.trackException(t, true);
		}
	}

	/**
	 * Both databases share one try, so a failure in the main db also skips the mps db; the error
	 * is only printed, and later DbHelper calls may then throw into initialize.
	 */
	private void initializeDb() {
		try {
			initializeMainDb();
			initializeMpsDb();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * The notification manager is installed on DownloadFacade before the service starts.
	 * startService returns null when the service cannot be resolved, and that null is what gets
	 * logged.
	 */
	private void initializeDownloads() {
		DownloadFacade.setDownloadNotificationManager(new DownloadNotificationManager(appContext));
		Intent serviceInt = new Intent(this, DownloadService.class);
		ComponentName componentName = startService(serviceInt);
		Logger.i("mg", "DownloadService start: " + componentName);
	}

	private void initializeMainDb() {
		// Each migration runs when oldVersion is below its threshold, and they accumulate.
		// Upgrading from 8 adds the title column, creates the browsing history table and adds both
		// deleted columns; upgrading from 10 runs only the deleted-column step.
		DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "dm-db") {
			@Override
			public void onUpgrade(Database db, int oldVersion, int newVersion) {
				Logger.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
				if (oldVersion < 9)
					db.execSQL("ALTER TABLE WEB_HISTORY_ENTITY ADD COLUMN "
							+ WebHistoryEntityDao.Properties.Title.columnName + " text");
				if (oldVersion < 10) {
					// With false, the table is created without IF NOT EXISTS, so an already
					// existing table makes this upgrade throw.
					boolean ignoreAlreadyExists = false;
					BrowsingHistoryEntityDao.createTable(db, ignoreAlreadyExists);
				}
				if (oldVersion < 11) {
					// adds the 'deleted' column to the file and torrent download tables
					db.execSQL("ALTER TABLE FILE_DOWNLOAD_ENTITY ADD COLUMN "
							+ FileDownloadEntityDao.Properties.Deleted.columnName + " boolean");
					db.execSQL("ALTER TABLE TORRENT_DOWNLOAD_ENTITY ADD COLUMN "
							+ TorrentDownloadEntityDao.Properties.Deleted.columnName + " boolean");
				}
			}
		};
		// Opening the writable database is what runs the helper's create or upgrade callbacks.
		Database db = helper.getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		DbHelper.initialize(daoSession);
	}

	private void initializeMpsDb() {
		// onUpgrade is empty, so a schema version bump leaves the existing mps tables unchanged.
		com.fenribex.mps.dao.DaoMaster.OpenHelper helper = new com.fenribex.mps.dao.DaoMaster.OpenHelper(this, "mps-db") {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		SQLiteDatabase db = helper.getWritableDatabase();
		com.fenribex.mps.dao.DaoMaster daoMaster = new com.fenribex.mps.dao.DaoMaster(db);
		com.fenribex.mps.dao.DaoSession daoSession = daoMaster.newSession();
		com.fenribex.mps.db.DbHelper.initialize(this, daoSession);
	}

	private void initializeStorage() {
		// Before API 23 the permission is granted at install time. From API 23 on, Storage is
		// initialized only if the runtime grant is already present.
		boolean beforeMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
		boolean permissionWriteExternalStorageGranted =
				ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED;
		if (beforeMarshmallow || permissionWriteExternalStorageGranted)
			Storage.instance.initialize();
	}

	private void initializeUnsafe() {
		appContext = getApplicationContext();
		configureLogger();
		Logger.i("mg", "App is starting");

		initializeWebIconsDb();
		SupportMethods.initCookieSyncManager(appContext);
		initializeDb();

		initializeStorage();
		initializeWebHistory();
		initializeDownloads();
		
		InstallSources.instance.load(appContext);
		WebFilter.instance.load(appContext);
		RateAppEventListener.instance.start(this);
		fixCrash();

		GtmManager.instance.initialize(this);
	}
	
	private void initializeWebHistory() {
		// Seeds three entries only when history is empty. The added dates of 3, 2 and 1 ms after
		// the epoch order them as Best Music newest and Best Videos oldest.
		if (DbHelper.getInstance().getAllWebHistory().isEmpty()) {
			// predefined order
			WebHistory wh = new WebHistory();
			wh.setPredefined(true);
			wh.setTitle("Best Music");
			wh.setUrl("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=best+free+music");
			wh.setThumbWide("thumbnails/music.png");
			wh.setThumbNarrow("thumbnails/music.png");
			wh.setAdded(new Date(3));
			DbHelper.getInstance().saveWebHistory(wh);

			wh = new WebHistory();
			wh.setPredefined(true);
			wh.setTitle("Best Apps");
			wh.setUrl("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=best+free+apps");
			wh.setThumbWide("thumbnails/app.png");
			wh.setThumbNarrow("thumbnails/app.png");
			wh.setAdded(new Date(2));
			DbHelper.getInstance().saveWebHistory(wh);

			wh = new WebHistory();
			wh.setPredefined(true);
			wh.setTitle("Best Videos");
			wh.setUrl("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=best+free+videos");
			wh.setThumbWide("thumbnails/video.png");
			wh.setThumbNarrow("thumbnails/video.png");
			wh.setAdded(new Date(1));
			DbHelper.getInstance().saveWebHistory(wh);
		}

		// Runs after seeding, so on first launch the manager already sees the predefined entries.
		WebHistoryManager.instance.initialize();
	}

	private void initializeWebIconsDb() {
		// getDir creates the private "icons" directory if it is missing, then opens the icon
		// database inside it.
		WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
	}

	public static boolean isActivityAlive() {
		return activityAlive;
	}

	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public static void setActivityAlive(boolean value) {
		activityAlive = value;
	}

	public static void setActivityVisible(boolean value) {
		activityVisible = value;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Removes the download listener registered under this class's fully qualified name.
		DownloadFacade.removeDownloadListener(MainApplication.class.getName());
	}
}
