/*
 * Starts other apps and reads system information: it opens a file in a matching viewer, the store
 * page, an email composer or the main activity. It also looks up MIME types and reads total memory
 * from /proc/meminfo. Every launch goes through startActivity, which turns a missing handler into
 * a false return instead of an ActivityNotFoundException.
 */
package com.fenribex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenribex.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SystemUtils {

    /**
     * Returns false and shows a short toast when no app handles the type or building the intent
     * fails; otherwise it returns true.
     */
    public static boolean openFile(Context context, File file) {
        boolean res = true;
        try {
            String mimeType = getMimeType(context, file);
            Intent fileIntent = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileIntent = new Intent(Intent.ACTION_VIEW);
                fileIntent.setType(mimeType);
                Uri contentUri = FileProvider.getUriForFile(context, "com.viralman.provider", file);
                fileIntent.setDataAndType(contentUri, mimeType);
                fileIntent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK lets a non-activity context start the viewer.
                fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                fileIntent = new Intent(Intent.ACTION_VIEW);
                Uri fileUri = Uri.fromFile(file);
                fileIntent.setDataAndType(fileUri, mimeType);
                fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (!startActivity(context, fileIntent)) {
                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_SHORT).show();
                res = false;
            }
        } catch (Exception e) {
            Logger.e("mg", e.getMessage(), e);
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_SHORT).show();
            res = false;
        }

        return res;
    }

    public static String getMimeType(Context context, File file) {
        String mimeType = context.getContentResolver().getType(Uri.fromFile(file));
        if (mimeType != null) return mimeType;
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = FileUtils.fileExt(file.toString());
        // Drops the first character when the extension is longer than one character, so ".pdf"
        // becomes "pdf" for the lookup.
        if (ext.length() > 1) {
            ext = ext.substring(1);
        }
        mimeType = mime.getMimeTypeFromExtension(ext);
        return mimeType == null ? "*/*" : mimeType;
    }

    /**
     * Returns total system memory in bytes or -1
     */
    public static long getTotalMemory() {
        long totalMem = -1;
        try {
            String line = readLine("/proc/meminfo");
            if (line != null) {
                // Expects a first line like "MemTotal: 3881364 kB", which splits into three
                // fields. The kB value times 1024 gives bytes, here 3974516736. Any other shape
                // leaves -1.
                String fields[] = line.split("\\s+");
                if (fields.length == 3) {
                    totalMem = Long.parseLong(fields[1]) * 1024;
                }
            }
        } catch (Exception e) {
            Logger.e("mg", e.getMessage(), e);
        }

        return totalMem;
    }

    /**
     * Tries the store app's market URI first and, if nothing handles it, the web page for the same
     * package id.
     */
    public static void openAppStorePage(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!startActivity(context, intent)) {
            startActivity(context,
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }

    }

    /**
     * The mailto: data limits resolution to email apps, and the recipient and subject travel as
     * extras. Nothing starts when no app resolves the intent.
     */
    public static void openEmailClient(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(context, intent);
        }
    }

    /**
     * Returns only the first line, or null for an empty file. The reader is closed even when
     * reading fails.
     */
    public static String readLine(String path) throws IOException {
        BufferedReader r = new BufferedReader(new FileReader(path), 256);
        try {
            return r.readLine();
        } finally {
            r.close();
        }
    }

    /**
     * Only ActivityNotFoundException becomes false; other exceptions, such as a SecurityException,
     * reach the caller.
     */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Targets MainActivity explicitly with ACTION_VIEW and the given URI; whether it started is
     * not reported.
     */
    public static void startMainActivity(Context context, Uri uri, Bundle extras) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        intent.setClass(context, MainActivity.class);
        intent.putExtras(extras);
        SystemUtils.startActivity(context, intent);
    }

}
