/*
 * Turns one TorrentDownloadItem into a native torrent task and keeps its TorrentDownload record
 * and per-file records in step with the task's lifecycle. newDownloadTask picks the task source: a
 * magnet link, a local .torrent file, or a remote .torrent that is first fetched into the torrents
 * cache by TorrentFileDownloader. The lifecycle callbacks reset speed, seeds and peers, set the
 * state flag and save file progress. The read methods poll the task at different depths.
 * readTaskInfo loads the file list once and saves it to the database, and the three empty hooks at
 * the end are where subclasses react to changes.
 */
package com.fenribex.download;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.fenribex.dao.TorrentDownloadEntity;
import com.fenribex.dao.TorrentFileEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.storage.Storage;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;
import com.fenribex.util.WebUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

public class TorrentDownloadProcessor extends DownloadProcessor {

    /**
     * Shared by every callback, which reads and changes its TorrentDownload and its file array in
     * place.
     */
    public TorrentDownloadItem torrentDownloadItem;

    public TorrentDownloadProcessor(TorrentDownloadItem torrentDownloadItem) {
        this.torrentDownloadItem = torrentDownloadItem;
    }

    @Override
    public long getId() {
        return torrentDownloadItem.getItemId();
    }

    @Override
    public DownloadType getType() {
        return DownloadType.TORRENT;
    }

    /**
     * Returns null, with a log entry, when a local torrent file is missing, a remote one cannot be
     * fetched, or the file cannot be read. A magnet link is passed to the task under the "url"
     * option, and a torrent file goes through the two-argument constructor.
     */
    @Override
    public DownloadTask newDownloadTask() {
        TorrentDownloadEntity torrent = torrentDownloadItem.getTorrentDownload();
        String torrentUrlStr = torrent.getTorrentUrl();
        boolean isMagnetLink = WebUtils.isMagnetLink(torrentUrlStr);
        String localPath = torrent.getLocalPath();
        // onTaskCreated saves this same default on the record, so the task and the stored path
        // agree.
        if (null == localPath) {
            localPath = Storage.instance.getBaseDownloadsDirPath();
        }
        File downloadDir = new File(localPath);
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        downloadDir.mkdirs();
        TorrentDownloadTask downloadTask = null;
        if (isMagnetLink) {
            downloadTask = new TorrentDownloadTask("url", torrentUrlStr, localPath);
        } else {
            String torrentFilePath = null;
            boolean isFile = torrentUrlStr.startsWith(File.separator) || URLUtil.isFileUrl(torrentUrlStr);
            if (isFile) {
                torrentFilePath = torrentUrlStr;
                if (torrentFilePath.startsWith("file://")) {
                    torrentFilePath = torrentFilePath.substring("file://".length());
                }
                File torrentFile = new File(torrentFilePath);
                // A percent-encoded path such as "/sdcard/my%20file.torrent" is retried as
                // "/sdcard/my file.torrent". The decoded form is kept only if that file exists,
                // and a decode error leaves the path unchanged.
                if (!torrentFile.exists()) {
                    try {
                        String decodedPath = URLDecoder.decode(torrentFilePath, "UTF-8");
                        torrentFile = new File(decodedPath);
                        if (torrentFile.exists()) {
                            torrentFilePath = decodedPath;
                        }
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    }
                }
            } else {
                String name = URLUtil.guessFileName(torrentUrlStr, null, null);
                // The download id prefix keeps two downloads with the same guessed name apart: id
                // 42 and "movie.torrent" give "42-movie.torrent".
                name = torrent.getId() + "-" + name;
                String nameLower = name.toLowerCase();
                // The suffix test ignores case, so "X.TORRENT" is kept as it is, while
                // "42-file.bin" becomes "42-file.bin.torrent".
                if (!nameLower.endsWith(".torrent")) {
                    name = name + ".torrent";
                }
                File cacheDir = Storage.getTorrentsCacheDirectory();
                File file = new File(cacheDir, name);
                torrentFilePath = file.getAbsolutePath();
            }

            File torrentFile = new File(torrentFilePath);
            // A cached file that already exists is reused without being fetched again.
            if (!torrentFile.exists()) {
                if (isFile) {
                    Logger.e("mg_download",
                            "Local file " + torrentFilePath + " does not exist");
                    return null;
                }
                boolean success = TorrentFileDownloader.downloadFile(torrentUrlStr, torrentFilePath);
                if (!success) {
                    Logger.e("mg_download",
                            "File " + torrentFilePath + " cannot be created");
                    return null;
                }
            }

            if (torrentFile.canRead()) {
                downloadTask = new TorrentDownloadTask(torrentFilePath, localPath);
            } else {
                Logger.e("mg_download",
                        "File " + torrentFilePath + " is not readable");
                return null;
            }
        }

        return downloadTask;
    }

    /**
     * Clears the live counters, marks the download failed and then destroys the task's data and
     * the task. The task is checked for null before it is destroyed.
     */
    @Override
    public void onError() {
        super.onError();
        DownloadTask downloadTask = getDownloadTask();
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        torrentDownload.setSpeed(0);
        torrentDownload.setSeeds(0);
        torrentDownload.setPeers(0);
        torrentDownload.setFailed();
        if (null != downloadTask) {
            downloadTask.destroyData();
            downloadTask.destroy();
        }
        onTaskStateChanged();
    }

    /**
     * Takes one last progress read, then builds the final path by joining the download directory
     * and the task's file name with plain string concatenation. If the directory is not valid or
     * the name is empty, the stored path becomes null.
     */
    @Override
    public void onTaskCompleted() {
        super.onTaskCompleted();
        TorrentDownloadTask downloadTask = (TorrentDownloadTask) getDownloadTask();
        downloadTask.readProgress(getTorrentDownloadItem().getTorrentDownload(), false, false);
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        String fileName = downloadTask.readTaskFileName();
        String localPath = torrentDownload.getLocalPath();
        if (Utils.isValidDownloadDir(localPath) && !TextUtils.isEmpty(fileName)) {
            localPath = torrentDownload.getLocalPath() + fileName;
        } else {
            localPath = null;
        }
        torrentDownload.setSpeed(0);
        torrentDownload.setSeeds(0);
        torrentDownload.setPeers(0);
        torrentDownload.setFinished(new Date());
        torrentDownload.setLocalPath(localPath);
        torrentDownload.setCompleted();
        TorrentFileDownload[] torrentFiles = getTorrentDownloadItem().getTorrentFiles();
        if (torrentFiles != null) {
            for (TorrentFileDownload torrentFile : torrentFiles) {
                // copy() comes before the value changes, the same order readFilesFrequentProgress
                // uses before it checks isProgressChanged. Each file is then saved as fully
                // downloaded.
                torrentFile.copy();
                torrentFile.setBytesDownloaded(torrentFile.getSize());
                torrentFile.updateToDb();
            }
        }
        // Unlike onError and onTaskStopped, destroyData is not called here.
        downloadTask.destroy();
        onTaskStateChanged();
    }

    @Override
    public void onTaskStarted() {
        super.onTaskStarted();
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        torrentDownload.setRunning();
    }

    @Override
    public void onTaskResumed() {
        super.onTaskResumed();
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        torrentDownload.setRunning();
    }

    /**
     * Saves each file's progress so the paused state survives in the database.
     */
    @Override
    public void onTaskPaused() {
        super.onTaskPaused();
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        torrentDownload.setSpeed(0);
        torrentDownload.setSeeds(0);
        torrentDownload.setPeers(0);
        torrentDownload.setPaused();
        TorrentFileDownload[] torrentFiles = getTorrentDownloadItem().getTorrentFiles();
        if (torrentFiles != null) {
            for (TorrentFileDownload torrentFile : torrentFiles) {
                torrentFile.updateToDb();
            }
        }
        onTaskStateChanged();
    }

    /**
     * Unlike onPaused, this sets no state flag. Like onError, it destroys the task's data, but
     * here the task is used without a null check.
     */
    @Override
    public void onTaskStopped() {
        super.onTaskStopped();
        DownloadTask downloadTask = getDownloadTask();
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        torrentDownload.setSpeed(0);
        torrentDownload.setSeeds(0);
        torrentDownload.setPeers(0);
        TorrentFileDownload[] torrentFiles = getTorrentDownloadItem().getTorrentFiles();
        if (torrentFiles != null) {
            for (TorrentFileDownload torrentFile : torrentFiles) {
                torrentFile.updateToDb();
            }
        }
        downloadTask.destroyData();
        downloadTask.destroy();
        onTaskStateChanged();
    }

    @Override
    public void onTaskCreated() {
        super.onTaskCreated();
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        if (null == torrentDownload.getLocalPath()) {
            String basePath = Storage.instance.getBaseDownloadsDirPath();
            torrentDownload.setLocalPath(basePath);
            torrentDownload.updateToDb();
        }
    }

    /**
     * Runs only while the file array is still null. After a successful read, later calls do
     * nothing. A failed native read leaves the array null, so the next call tries again.
     */
    @Override
    public void readTaskInfo() {
        TorrentDownloadTask downloadTask = (TorrentDownloadTask) getDownloadTask();
        if (null == getTorrentDownloadItem().getTorrentFiles()) {
            String logMsg = "No torrent files have been read";
            TorrentFileDownload[] torrentFiles = downloadTask.readTorrentFiles();
            if (null != torrentFiles) {
                saveTorrentFiles(torrentFiles);
                getTorrentDownloadItem().setTorrentFiles(torrentFiles);
                logMsg = "Torrent files have been read, " + torrentFiles.length + " files";
                onTorrentInfoChanged();
            }
            Logger.i("mg_download", logMsg);
        }
    }

    private void saveTorrentFiles(TorrentFileDownload[] files) {
        // Existing rows for this download are deleted first, so a second save does not duplicate
        // them. orderNumber is the array index, which keeps the native file order.
        DbHelper.getInstance().deleteAllTorrentFiles(getId());
        for (int i = 0; i < files.length; ++i) {
            TorrentFileEntity f = files[i];
            f.setTorrentDownloadId(getId());
            f.setOrderNumber(i);
            DbHelper.getInstance().insertTorrentFile(f);
        }
    }

    @Override
    public void readFrequentProgress() {
        TorrentDownloadTask downloadTask = (TorrentDownloadTask) getDownloadTask();
        // The frequent read skips the speed and the seeds/peers copy. The medium-frequency read asks
        // for both.
        downloadTask.readProgress(getTorrentDownloadItem().getTorrentDownload(), false, false);
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        if (torrentDownload.isProgressChanged()) {
            onTaskProgressUpdated();
        }
    }

    @Override
    public void readMediumFrequencyProgress() {
        TorrentDownloadTask downloadTask = (TorrentDownloadTask) getDownloadTask();
        // Unlike the frequent read, this asks for full progress and for seeds and peers to be
        // copied.
        downloadTask.readProgress(getTorrentDownloadItem().getTorrentDownload(), true, true);
        TorrentDownload torrentDownload = torrentDownloadItem.getTorrentDownload();
        if (torrentDownload.isProgressChanged()) {
            onTaskProgressUpdated();
        }
    }

    /**
     * Does nothing until readTaskInfo has set the file array. Every file is copied before the
     * native read, so isProgressChanged compares the new values against those copies. One changed
     * file is enough to fire the hook.
     */
    @Override
    public void readFilesFrequentProgress() {
        TorrentDownloadTask downloadTask = (TorrentDownloadTask) getDownloadTask();
        TorrentFileDownload[] torrentFiles = getTorrentDownloadItem().getTorrentFiles();
        if (null == torrentFiles) {
            return;
        }
        for (TorrentFileDownload file : torrentFiles) {
            file.copy();
        }
        downloadTask.readTorrentProgress(getTorrentDownloadItem().getTorrentDownload(), torrentFiles);
        boolean hasUpdated = false;
        for (TorrentFileDownload file : torrentFiles) {
            if (file.isProgressChanged()) {
                hasUpdated = true;
                break;
            }
        }
        if (hasUpdated) {
            onTaskProgressUpdated();
        }
    }

    /**
     * This hook and the two below are empty here. Subclasses override them to react to progress,
     * state and file-list changes.
     */
    public void onTaskProgressUpdated() {
    }

    public void onTaskStateChanged() {
    }

    public void onTorrentInfoChanged() {
    }

    public TorrentDownloadItem getTorrentDownloadItem() {
        return torrentDownloadItem;
    }
}
