/*
 * Keeps a named set of lowercase lines read from an app asset and answers case-insensitive
 * membership queries. The set is loaded once, either on the calling thread or on a new background
 * thread. It is concurrent so lookups can run while a background load is still adding entries.
 * Until loading finishes, contains may report false for lines not yet read.
 */
package com.fenribex.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FileLinesCollectionSettings {
    /**
     * Stored values are trimmed and lowercased with the default locale; an empty line is stored as
     * an empty string.
     */
    public final Set<String> records = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public String name;
    public String assetPath;

    public FileLinesCollectionSettings(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }

    private void doLoad(Context context) {
        AssetManager assetManager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(assetPath)))) {

            String line;
            while ((line = reader.readLine()) != null) {
                records.add(line.trim().toLowerCase(Locale.getDefault()));
            }

        } catch (Exception e) {
            Logger.e("mg", "Cannot initialize " + name, e);
        } finally {
            Logger.i("mg", name + ": loaded " + records.size() + " records");
        }
    }

    /**
     * Lowercases the query but does not trim it, so a value with surrounding spaces won't match.
     */
    public boolean contains(String str) {
        if (str == null) return false;
        return records.contains(str.toLowerCase(Locale.getDefault()));
    }

    public Set<String> getRecords() {
        return new HashSet<>(records);
    }

    /**
     * Skips loading when any record is present. After a load that read nothing, the next call
     * tries again.
     */
    public void loadAsync(Context context) {
        if (!records.isEmpty()) return;

        new Thread(() -> doLoad(context)).start();
    }

    public void loadSync(Context context) {
        if (!records.isEmpty()) return;
        doLoad(context);
    }
}
