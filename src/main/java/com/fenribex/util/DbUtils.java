/*
 * Helpers for SQLite database files: copying a bundled asset to a target file, probing whether a
 * path opens as a database, deleting a database through the Context, and resolving where a named
 * database lives. Each method stands alone and reports failure through its return value rather
 * than an exception.
 */
package com.fenribex.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;

import com.fenribex.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbUtils {

    /**
     * Returns the byte count from IOUtils.copy, which closes both streams itself, or -1 on any
     * IOException. The closeQuietly calls also release the asset stream when opening the output
     * file fails.
     */
    public static int copyDatabaseFromAssets(Context context, String dbName, File newDbFile) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(dbName);
            out = new FileOutputStream(newDbFile);

            return IOUtils.copy(in, out);
        } catch (IOException e) {
            Logger.e("mg", "Cannot copy db", e);
            return -1;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    public static boolean databaseExists(String path) {
        SQLiteDatabase db = null;
        try {
            // A failed open throws before the assignment and leaves db null, so the null check
            // gives the result.
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            db.close();
        } catch (SQLiteException e) { }
        return db != null;
    }

    public static boolean deleteDatabase(Context context, String dbName) {
        Logger.i("mg", "Deleting db: " + dbName);
        return context.deleteDatabase(dbName);
    }

    /**
     * From API 17 the path is built as dataDir/databases/name; earlier versions ask the Context.
     */
    public static File getDatabasePath(Context context, String dbName) {
        if (Build.VERSION.SDK_INT >= 17) {
            return new File(context.getApplicationInfo().dataDir + "/databases/" + dbName);
        } else {
            return context.getDatabasePath(dbName);
        }
    }
}
