/*
 * Static, stateless helpers that turn file names and uris into paths and valid names. They split
 * off extensions, map a content or file uri to a local path, create thumbnail files in the storage
 * thumbnails directory, and replace characters that FAT or ext4 would reject.
 */
package com.fenribex.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenribex.storage.Storage;

import java.io.File;
import java.io.IOException;

/**
 * File name and path helpers.
 */
public class FileUtils {

    /**
     * The extension with its dot, e.g. ".pdf"; "" when the name has none.
     */
    public static String fileExt(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // A dot that comes before the last separator belongs to a directory, e.g. "a.dir/file"
        // gives "". A leading dot counts, so ".nomedia" gives ".nomedia", and a trailing one gives
        // ".".
        return dot < 0 || dot < fileName.lastIndexOf(File.separatorChar) ? "" : fileName.substring(dot);
    }

    /**
     * The extension without its dot, e.g. "pdf"; "" when there is none or the name is null.
     */
    public static String getExtension(String fileName) {
        String ext = fileName == null ? "" : fileExt(fileName);
        // Only the last dot counts, so "archive.tar.gz" gives "gz".
        return ext.isEmpty() ? ext : ext.substring(1);
    }

    /**
     * The file "prefix_sub.ext" in the thumbnails directory, created when missing; null when the
     * directory or the file can't be had.
     */
    public static File getOrCreateThumbnailFile(String prefix, String sub, String ext) {
        File dir = Storage.getThumbnailsDirectory();
        if (dir == null)
            return null;
        File file = new File(dir, prefix + "_" + sub + "." + ext);
        try {
            // An existing thumbnail is reused rather than recreated. If createNewFile returns
            // false because the file appeared in the meantime, the result is still null.
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            // The failure is logged and swallowed, so callers see only null.
            Logger.e("mg", "Cannot create " + file.getAbsolutePath(), e);
            return null;
        }
    }

    /**
     * The local file path behind a content or file uri, or null when the provider gives none.
     */
    public static String getPath(Context context, Uri uri) {
        // A file uri carries its path directly; every other scheme is looked up through the
        // content resolver's "_data" column.
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            // Only the first row is read; an empty result leaves the path null.
            if (cursor.moveToFirst())
                path = cursor.getString(0);
            cursor.close();
        }
        return path;
    }

    /**
     * Replaces the characters FAT does not allow in a name with '_'.
     */
    public static String buildValidFatFilename(String name) {
        StringBuilder res = new StringBuilder(name.length());
        for (char c : name.toCharArray())
            res.append(c < 0x20 || c == 0x7f || "\"*/:<>?\\|".indexOf(c) >= 0 ? '_' : c);
        // Each character maps to exactly one, so the result is empty only for an empty name, which
        // gets "(invalid)".
        return res.length() == 0 ? "(invalid)" : res.toString();
    }

    /**
     * Replaces the characters ext4 does not allow in a name ('/' and NUL) with '_'.
     */
    public static String buildValidExtFilename(String name) {
        // Empty, "." and ".." refer to no file or to the directory itself or its parent, so they
        // can't be names and give "(invalid)".
        if (name.isEmpty() || ".".equals(name) || "..".equals(name))
            return "(invalid)";
        // Only '/' and NUL change, e.g. "a/b" gives "a_b"; all other characters pass through.
        return name.replace('/', '_').replace('\0', '_');
    }
}
