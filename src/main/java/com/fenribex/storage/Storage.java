/*
 * Chooses and remembers the base download directory and answers questions about storage volumes
 * and app subdirectories. initialize tries a chain of candidate directories, stores the first
 * usable one, then rescans volumes. The selection and write checks match paths against that
 * scanned volume list by prefix. The shared instance holds both the directory and the volume list,
 * so the path checks are meaningful only after initialize.
 */
package com.fenribex.storage;

import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.fenribex.MainApplication;
import com.fenribex.util.Logger;
import com.fenribex.util.PreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Storage {
    public static final Storage instance = new Storage();

    /**
     * Set only by initialize, when the chosen directory exists or could be created, and by
     * setBaseDownloadsDir.
     */
    public File baseDownloadsDir;
    /**
     * Empty until initialize scans volumes. While it is empty, every path check in this class
     * returns false.
     */
    public List<StorageVolume> volumes = new ArrayList<>();

    public static File getLogsStorageDirectory() {
        return getSubDirectory("logs");
    }

    /**
     * Uses only the first directory getExternalFilesDirs returns. It returns null when there is none or the
     * subdirectory cannot be created. .nomedia is attempted on every call.
     */
    public static File getSubDirectory(String dirName) {
        final File[] files = ContextCompat.getExternalFilesDirs(MainApplication.getContext(), null);
        // Android may return a null entry when that storage is unavailable, so the null check
        // below covers both no array entries and a null first entry.
        final File parent = files.length > 0 ? files[0] : null;

        if (parent == null)
            return null;
        final File output = new File(parent, dirName);
        // An existing directory is reused; otherwise the whole missing chain is created.
        if (output.exists() || output.mkdirs()) {
            markNoMedia(output);
            return output;
        }
        return null;
    }

    public static File getThumbnailsDirectory() {
        return getSubDirectory("thumbnails");
    }

    public static File getTorrentsCacheDirectory() {
        return getSubDirectory("torrents");
    }

    public static boolean isExternalStorageReadable() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean markNoMedia(File dir) {
        final File f = new File(dir, ".nomedia");
        try {
            // createNewFile returns false when the file already exists. Repeat calls for the same
            // directory therefore return false without any error, and getSubDirectory ignores the
            // result.
            return f.createNewFile();
        } catch (IOException e) {
            Logger.e("mg", "Cannot create .nomedia in " + dir.getAbsolutePath(), e);
        }
        return false;
    }

    private void scanStorageVolumes() {
        volumes = StorageScanner.listAvailableStorage();
    }

    public File getBaseDownloadsDir() {
        final File res;
        // A directory that was deleted after being chosen falls back to public Downloads. The
        // field itself is not changed.
        if (baseDownloadsDir != null && baseDownloadsDir.exists()) {
            res = baseDownloadsDir;
        } else {
            res = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        return res;
    }

    public String getBaseDownloadsDirPath() {
        // Unlike getBaseDownloadsDir, this has no fallback: it returns null before a directory is
        // set, and otherwise appends a trailing separator.
        return baseDownloadsDir == null ? null : baseDownloadsDir.getAbsolutePath() + File.separator;
    }

    public long getFreeSpace() {
        // -1 means storage is not readable, or there is no directory to measure.
        long res = -1;
        if (isExternalStorageReadable()) {
            final File root = getBaseDownloadsDir();
            if (root != null)
                res = root.getUsableSpace();
        }
        return res;
    }

    public List<File> getListOfRootDirs() {
        final List<File> list = new ArrayList<>();
        for (int i = 0; i < volumes.size(); ++i) {
            final String root = volumes.get(i).getRootPath();
            list.add(new File(root));
        }
        return list;
    }

    /**
     * Tries in order: the saved directory, public Downloads, the app's external Downloads, the
     * first getExternalFilesDirs directory, then internal files. Each step is taken only if the previous result
     * is null or not writable. An empty preference means none was chosen.
     */
    public void initialize() {
        final String downloadDir = PreferencesUtils.getString(MainApplication.getContext(), "download.directory", "");
        File path = null;
        if (downloadDir == null || downloadDir.isEmpty()) {
            if (isExternalStorageWritable())
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            // The saved path is used even if it no longer exists. canWrite is then false, so the
            // next fallback takes over.
            path = new File(downloadDir);
        }

        if (path == null || !path.canWrite())
            path = MainApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        if (path == null || !path.canWrite()) {
            final File[] list = ContextCompat.getExternalFilesDirs(MainApplication.getContext(), null);
            if (list.length > 0) {
                path = list[0];
            }
        }

        if (path == null || !path.canWrite()) {
            // The internal files directory ends the chain, so path is normally non-null here.
            path = MainApplication.getContext().getFilesDir();
        }
        // Make sure the path directory exists.
        boolean dirExists = path.exists() || path.mkdirs();

        String log;

        // On failure the previous baseDownloadsDir, possibly null, is kept, and initialized()
        // stays false if it was null.
        if (!dirExists) {
            log = "Download directory does not exist: " + path;
        } else {
            this.baseDownloadsDir = path;
            log = "Base download directory: " + baseDownloadsDir;
        }

        Logger.i("mg", log);
        // Volumes are rescanned even when no directory was set.
        scanStorageVolumes();
    }

    public boolean initialized() {
        // Being set is not enough: the directory must also still be writable.
        return baseDownloadsDir != null && baseDownloadsDir.canWrite();
    }

    public boolean isEnabledToSelect(String path) {
        for (StorageVolume storageVolume : volumes) {
            // The first volume whose root prefixes the path decides the result, and later volumes
            // are not checked. With root /r, available path /r/a/b and an unavailable root,
            // selecting /r/a is allowed because /r/a/b starts with it. This lets a user move down
            // toward the writable part of the volume.
            if (path.startsWith(storageVolume.getRootPath())) {
                return storageVolume.isRootPathAvailable() || storageVolume.getAvailablePath().startsWith(path);
            }
        }
        return false;
    }

    public boolean isEnabledToWrite(String path) {
        for (StorageVolume storageVolume : volumes) {
            if (path.startsWith(storageVolume.getRootPath())) {
                // The same match rule as selection, but the test is reversed: the path must lie
                // inside the available path. With root /r and available path /r/a/b, writing to
                // /r/a is refused while /r/a/b/c is allowed.
                return storageVolume.isRootPathAvailable() || path.startsWith(storageVolume.getAvailablePath());
            }
        }
        return false;
    }

    public boolean isOnRestrictedVolume(String directory) {
        for (StorageVolume storageVolume : volumes) {
            if (directory.startsWith(storageVolume.getRootPath())) {
                // Restricted means the path's volume exists but its root is not available, so only
                // its available path can be written to.
                return !storageVolume.isRootPathAvailable();
            }
        }
        return false;
    }

    public boolean isRootSDCardPath(String path) {
        for (StorageVolume volume : volumes) {
            // An exact string match: only a volume root itself counts, not a path beneath it.
            if (volume.getRootPath().equals(path)) {
                return volume.isSdCard();
            }
        }
        return false;
    }

    public boolean isRootStoragePath(String path) {
        for (StorageVolume volume : volumes) {
            if (volume.getRootPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    public boolean setBaseDownloadsDir(File newDir) {
        // Passing the current directory again returns false and writes nothing. Otherwise the new
        // directory is stored and persisted, so the next initialize tries it first. Its existence
        // and writability are not checked here.
        if (baseDownloadsDir != null && baseDownloadsDir.equals(newDir)) {
            return false;
        }
        baseDownloadsDir = newDir;
        PreferencesUtils.putString(MainApplication.getContext(), "download.directory", baseDownloadsDir.getAbsolutePath());
        return true;
    }
}
