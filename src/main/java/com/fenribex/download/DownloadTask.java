/*
 * Wraps one native download task reached through Wrapper. create() builds an options handle, fills
 * in the URL, target directory, optional file name, thread cap and a User-Agent header, and lets a
 * subclass add its own options; it then creates the task and keeps its handle in taskRef. The
 * control calls (start, pause, resume, stop, waitFor) and the read methods all pass that handle to
 * Wrapper, so they rely on create() having set it. Native results are long codes checked with
 * Wrapper.isError, and progress and thread counts come back through a shared long array from
 * Buffers.
 */
package com.fenribex.download;

import com.fenribex.download.core.DownloadProgress;
import com.fenribex.download.core.FileDownload;
import com.fenribex.jni.Buffers;
import com.fenribex.jni.IntRef;
import com.fenribex.jni.Wrapper;
import com.fenribex.util.Logger;

/**
 * The URL option name is set per subclass, so one create() serves different task kinds;
 * FileDownloadTask passes "url".
 */
public abstract class DownloadTask {
    public String downloadPath;

    public String urlOptionName;
    public String url;
    public String fileName;

    public Long taskRef;
    /**
     * Holds the last value read by readTaskState; getTaskState returns it without another native
     * call.
     */
    public long taskState;

    /**
     * Zero, the default, or any negative value means create() sends no max_threads option.
     */
    public int maxThreads;

    public DownloadTask(String urlOptionName, String url, String downloadPath, String fileName) {
        this.urlOptionName = urlOptionName;
        this.url = url;
        this.downloadPath = downloadPath;
        this.fileName = fileName;
    }

    public void beforeCreate() {

    }

    public void create() {
        Logger.i("mg_wrapper", "Creating download task...");

        // The hook runs before any option is read, so a subclass may still change fields such as
        // fileName that the steps below send.
        beforeCreate();

        final long optionsRef = Wrapper.createOptions();

        // Each failing step logs and returns at once, so taskRef keeps its previous value; on a
        // first create that is null, and destroy and destroyData then do nothing.
        if (Wrapper.isError(optionsRef)) {
            Logger.e("mg_wrapper", "Cannot create task options");
            return;
        }

        if (Wrapper.isError(Wrapper.setOptionS(optionsRef, this.urlOptionName, this.url))) {
            Logger.e("mg_wrapper", "Cannot set task URL");
            return;
        }

        if (Wrapper.isError(Wrapper.setOptionS(optionsRef, "filepath", this.downloadPath))) {
            Logger.e("mg_wrapper", "Cannot set task download path");
            return;
        }

        // A null file name is allowed and simply not sent.
        if (this.fileName != null && Wrapper.isError(Wrapper.setOptionS(optionsRef, "filename", this.fileName))) {
            Logger.e("mg_wrapper", "Cannot set task file name");
            return;
        }

        if (maxThreads > 0 && Wrapper.isError(Wrapper.setOptionI(optionsRef, "max_threads", maxThreads))) {
            Logger.e("mg_wrapper", "Cannot set task max threads");
            return;
        }

        // The header value comes from the http.agent system property, and the call's result is not
        // checked.
        Wrapper.addHttpHeader(optionsRef, "User-Agent", System.getProperty("http.agent"));

        // The subclass hook runs last, after all common options are in place, and its result is
        // checked like the others.
        if (Wrapper.isError(this.setTaskOptions(optionsRef))) {
            Logger.e("mg_wrapper", "Cannot set task options");
            return;
        }

        // Every method below that calls getTaskRef or taskRef uses this handle.
        this.taskRef = Wrapper.createTask(optionsRef);

        Logger.i("mg_wrapper", "Download task ref: " + this.taskRef);
    }

    public void destroy() {
        if (this.getTaskRef() != null) {
            Wrapper.destroyTask(this.getTaskRef());
        }
    }

    /**
     * FileDownloadProcessor calls this before destroy() when a task fails or stops, and calls only
     * destroy() when it completes.
     */
    public void destroyData() {
        if (getTaskRef() != null) {
            Wrapper.destroyTaskData(getTaskRef());
        }
    }

    public long getTaskState() {
        return this.taskState;
    }

    public abstract DownloadType getType();

    public static boolean isError(long val) {
        return Wrapper.isError(val);
    }

    public void pause() {
        Wrapper.pauseTask(getTaskRef());
    }

    public String readTaskFileName() {
        return Wrapper.getTaskFileName(getTaskRef());
    }

    public long readTaskInfoItemsCount(long taskInfoSnapshot) {
        return Wrapper.getTaskInfoItemsCount(taskInfoSnapshot);
    }

    public long readTaskInfoSnapshot() {
        return Wrapper.getTaskInfoSnapshot(getTaskRef());
    }

    /**
     * The shared buffer is reset in slots 0 to 2 so values from an earlier call can't leak
     * through. The native call fills slot 0 with bytes downloaded and slot 1 with total size. Slot
     * 2 holds the speed and is copied only when fullProgress is true. On an error code the
     * progress object is left unchanged.
     */
    public void readTaskProgress(DownloadProgress progress, boolean fullProgress) {
        long[] result = Buffers.getInstance().getLongArrayBuffer();
        result[0] = 0;
        result[1] = 0;
        result[2] = 0;

        long resultError = Wrapper.getTaskProgress(this.getTaskRef(), result, fullProgress);

        if (!Wrapper.isError(resultError)) {
            progress.setBytesDownloaded(result[0]);
            progress.setTotalSize(result[1]);

            if (fullProgress) {
                progress.setSpeed(result[2]);
            }
        }
        else {
            Logger.e("mg_wrapper", "Could not read task progress " + this.taskRef);
        }
    }

    public long readTaskState() {
        this.taskState = Wrapper.getTaskState(this.taskRef);

        return this.taskState;
    }

    /**
     * Slot 0 of the shared buffer is zeroed first, so a call that writes nothing reports 0
     * threads.
     */
    public void readTaskThreads(FileDownload fileDownload) {
        final long[] threadsBuffer = Buffers.getInstance().getLongArrayBuffer();
        threadsBuffer[0] = 0;

        Wrapper.getTaskThreads(this.getTaskRef(), threadsBuffer);

        fileDownload.setThreads(threadsBuffer[0]);
    }

    /**
     * The three torrent-file readers take a torrent info handle from the caller instead of this
     * task's handle; readTorrentSeedsPeers uses the task handle.
     */
    public long readTorrentFilesNames(long torrentInfo, byte[] namesBuffer,
            IntRef nameSlotSize) {
        return Wrapper.getTorrentFilesNames(torrentInfo, namesBuffer, nameSlotSize);
    }

    public long readTorrentFilesProgress(long torrentInfo, long[] progressBuffer) {
        return Wrapper.getTorrentFilesProgress(torrentInfo, progressBuffer);
    }

    public long readTorrentFilesSizes(long torrentInfo, long[] sizesBuffer) {
        return Wrapper.getTorrentFilesSizes(torrentInfo, sizesBuffer);
    }

    public long readTorrentSeedsPeers(long[] seedsPeersBuffer) {
        return Wrapper.getTorrentSeedsPeers(this.getTaskRef(), seedsPeersBuffer);
    }

    public void resume() {
        Wrapper.resumeTask(this.getTaskRef());
    }

    private Long getTaskRef() {
        return taskRef;
    }

    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    /**
     * These static helpers let subclasses set options from inside setTaskOptions, as
     * FileDownloadTask does.
     */
    public static long setOptionI(long optionsRef, String name, long value) {
        return Wrapper.setOptionI(optionsRef, name, value);
    }

    public static long setOptionS(long optionsRef, String name, String value) {
        return Wrapper.setOptionS(optionsRef, name, value);
    }

    /**
     * This is the subclass hook for extra options. The base version adds nothing and returns 0.
     */
    public long setTaskOptions(long optionsRef) {
        return 0;
    }

    public void start() {
        Logger.i("mg_wrapper", "Starting download task...");

        long result = Wrapper.startTask(this.taskRef);
        Logger.i("mg_wrapper", "Download task start result:" + result);
    }

    public void stop() {
        Wrapper.stopTask(getTaskRef());
    }

    public void waitFor() {
        Wrapper.waitForTask(getTaskRef());
    }
}
