package com.fenribex.download;

import android.text.TextUtils;

import com.fenribex.download.core.FileDownload;
import com.fenribex.storage.Storage;
import com.fenribex.util.Utils;
import com.fenribex.util.WebUtils;

import java.util.Date;

public class FileDownloadProcessor extends DownloadProcessor {
    public FileDownloadItem fileDownloadItem;

    public FileDownloadProcessor(FileDownloadItem fileDownloadItem) {
        this.fileDownloadItem = fileDownloadItem;
    }

    public FileDownloadItem getFileDownloadItem() {
        return fileDownloadItem;
    }

    @Override
    public long getId() {
        return fileDownloadItem.getItemId();
    }

    @Override
    public DownloadType getType() {
        return DownloadType.FILE;
    }

    @Override
    public DownloadTask newDownloadTask() {
        String fileUrl = fileDownloadItem.getFileUrl();
        // Without a URL no task is built, and the caller receives null.
        if (fileUrl == null) {
            return null;
        }

        String localPath = fileDownloadItem.getLocalPath();
        if (localPath == null) {
            // A record with no directory falls back to the base downloads directory; onTaskCreated
            // stores that same path on the record.
            localPath = Storage.instance.getBaseDownloadsDirPath();
        }

        String fileName = fileDownloadItem.getFileName();
        // Cookies are looked up for the URL at creation time, and FileDownloadTask sends them only
        // when non-empty.
        String cookies = WebUtils.getCookies(fileUrl);

        return new FileDownloadTask(fileUrl, localPath, fileName, cookies,
                fileDownloadItem.getUserName(), fileDownloadItem.getPassword());
    }

    @Override
    public void onError() {
        super.onError();

        FileDownloadTask task = (FileDownloadTask) getDownloadTask();
        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        fileDownload.setSpeed(0L);
        fileDownload.setThreads(0L);
        fileDownload.setFailed();

        // The task may be null here, so cleanup is guarded; the record is marked failed either
        // way.
        if (task != null) {
            task.destroyData();
            task.destroy();
        }

        onTaskStateChanged();
    }

    @Override
    public void onTaskCompleted() {
        super.onTaskCompleted();

        FileDownloadTask task = (FileDownloadTask) getDownloadTask();
        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        // This reads bytes only, without speed or threads, since both are set to zero just below.
        task.readProgress(fileDownload, false, false);

        fileDownload.setSpeed(0L);
        fileDownload.setThreads(0L);

        // When the total is known and not below what was counted, the downloaded bytes are raised
        // to the total, so the record shows exactly complete. For example, a total of 1000 with
        // 990 read becomes 1000. If more was counted than the total, both stay as read.
        if (fileDownload.getTotalSize() != null && fileDownload.getTotalSize() > 0 &&
                fileDownload.getBytesDownloaded() != null &&
                fileDownload.getTotalSize() >= fileDownload.getBytesDownloaded()) {
            fileDownload.setBytesDownloaded(fileDownload.getTotalSize());
        }

        // The native task may have saved under a different name than requested, so the name it
        // reports replaces the stored one when non-empty.
        String actualFileName = task.readTaskFileName();

        if (!TextUtils.isEmpty(actualFileName)) {
            fileDownload.setFileName(actualFileName);
        }

        // The full path is the directory and the name joined by plain concatenation, with no
        // separator added. It becomes null when the directory is not valid or the name is empty.
        String actualFilePath = Utils.isValidDownloadDir(fileDownload.getLocalPath()) && !TextUtils.isEmpty(actualFileName) ? fileDownload.getLocalPath() + actualFileName : null;

        fileDownload.setFinished(new Date());
        fileDownload.setLocalPath(actualFilePath);
        fileDownload.setCompleted();

        if (fileDownload.isProgressChanged(true, true)) {
            onTaskProgressUpdated();
        }

        // Completion frees the task but keeps its data, unlike the stop and error paths, which
        // call destroyData first.
        task.destroy();
        onTaskStateChanged();
    }

    @Override
    public void onTaskCreated() {
        super.onTaskCreated();

        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        // The path is stored to the database only when it was missing, so an existing directory
        // choice is left as it is.
        if (fileDownload.getLocalPath() == null) {
            fileDownload.setLocalPath(Storage.instance.getBaseDownloadsDirPath());
            fileDownload.updateToDb();
        }
    }

    @Override
    public void onTaskPaused() {
        super.onTaskPaused();

        FileDownloadTask task = (FileDownloadTask) getDownloadTask();
        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        // Final bytes are read before the status becomes paused. The task is not destroyed, so
        // resume can continue it.
        task.readProgress(fileDownload, false, false);

        fileDownload.setSpeed(0L);
        fileDownload.setThreads(0L);
        fileDownload.setPaused();

        if (fileDownload.isProgressChanged(true, true)) {
            onTaskProgressUpdated();
        }

        onTaskStateChanged();
    }

    /**
     * An empty hook, called whenever a read finds the progress changed.
     */
    public void onTaskProgressUpdated() {
    }

    @Override
    public void onTaskResumed() {
        super.onTaskResumed();

        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        fileDownload.setRunning();
    }

    @Override
    public void onTaskStarted() {
        super.onTaskStarted();

        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        fileDownload.setRunning();
    }

    /**
     * An empty hook, called after a pause, stop, error or completion has updated the record.
     */
    public void onTaskStateChanged() {
    }

    @Override
    public void onTaskStopped() {
        super.onTaskStopped();

        FileDownloadTask task = (FileDownloadTask) getDownloadTask();
        FileDownload fileDownload = fileDownloadItem.getFileDownload();

        task.readProgress(fileDownload, false, false);

        fileDownload.setSpeed(0L);
        fileDownload.setThreads(0L);

        if (fileDownload.isProgressChanged(true, true)) {
            onTaskProgressUpdated();
        }

        task.destroyData();
        task.destroy();

        onTaskStateChanged();
    }

    @Override
    public void readFrequentProgress() {
        FileDownloadTask task = (FileDownloadTask) getDownloadTask();

        // This is the cheap poll: it reads only bytes and total, and isProgressChanged is asked
        // with both detail flags off.
        task.readProgress(fileDownloadItem.getFileDownload(), false, false);

        if (fileDownloadItem.getFileDownload().isProgressChanged(false, false)) {
            onTaskProgressUpdated();
        }
    }

    @Override
    public void readMediumFrequencyProgress() {
        FileDownloadTask task = (FileDownloadTask) getDownloadTask();

        // This is the heavier poll: it also reads speed and thread count, and checks them for
        // changes.
        task.readProgress(fileDownloadItem.getFileDownload(), true, true);

        if (fileDownloadItem.getFileDownload().isProgressChanged(true, true)) {
            onTaskProgressUpdated();
        }
    }
}
