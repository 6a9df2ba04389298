/*
 * Static logging front end over log4j, set up through a shared LogConfigurator. It always writes
 * to logcat and, when a logs directory exists, also to a rolling file. Each log call first checks
 * the "logging" flag in the default shared preferences, so nothing is logged unless that flag is
 * set.
 */
package com.fenribex.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenribex.MainApplication;
import com.fenribex.storage.Storage;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

public class Logger {
    public static final LogConfigurator logConfig = new LogConfigurator();

    /**
     * @param filename absolute path
     */
    public static void configure(String filename, String pattern, int maxBackupIndex, long maxFileSize) throws Throwable {
        // A null filename turns off the file appender and leaves only logcat; logcat is turned on
        // in both cases.
        if (filename != null) {
            logConfig.setFileName(filename);
            logConfig.setMaxFileSize(maxFileSize);
            logConfig.setFilePattern(pattern);
            logConfig.setMaxBackupSize(maxBackupIndex);
        } else {
            logConfig.setUseFileAppender(false);
        }
        logConfig.setUseLogCatAppender(true);
        logConfig.configure();
    }

    public static void configureLog4j() throws Throwable {
        File logsDir = Storage.getLogsStorageDirectory();
        String logPath = logsDir == null ? null : new File(logsDir, "log4j.log").getAbsolutePath();
        // The file rolls over at 1 MiB (1048576 bytes) and up to 10 backups are kept.
        configure(logPath, "%d - [%c] - %p : %m%n", 10, 1048576L);
    }

    public static void e(String tag, String msg) {
        if (!enabled()) {
            return;
        }
        org.apache.log4j.Logger.getLogger(tag).error(msg);
    }

    public static void i(String tag, String msg) {
        if (!enabled()) {
            return;
        }
        org.apache.log4j.Logger.getLogger(tag).info(msg);
    }

    public static void e(String tag, String msg, Throwable th) {
        if (!enabled()) {
            return;
        }
        org.apache.log4j.Logger.getLogger(tag).error(msg, th);
    }

    /**
     * Renders one frame per line, each ending in a newline; null gives an empty string.
     */
    public static String toString(StackTraceElement[] elements) {
        if (elements == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (StackTraceElement el : elements) {
            builder.append(el.toString()).append("\n");
        }
        return builder.toString();
    }

    /**
     * Reads the preference on every call and defaults to false. Any exception while reading it
     * also yields false.
     */
    public static boolean enabled() {
        boolean res = false;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
            res = prefs.getBoolean("logging", false);
        } catch (Exception e) {
        }
        return res;
    }
}
