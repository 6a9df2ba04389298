/*
 * Keeps the app-wide registry of file and torrent downloads and feeds them to worker threads
 * through an embedded controller. Items are added from stored records at startup, or queued anew
 * after a database insert. Each queueing wakes the controller's threads. When a thread asks for
 * work, a ready item is turned into a processor whose task callbacks are routed back to the
 * listeners and the notification manager. Listeners are kept in a list guarded by its own monitor.
 * Their progress read levels are passed to the controller and to every new processor, so polling
 * depth follows what the listeners ask for.
 */
package com.fenribex.download;

import androidx.collection.LongSparseArray;

import com.fenribex.db.DbHelper;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.download.notifications.DownloadNotificationManager;
import com.fenribex.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadManager {
    /**
     * Single shared instance; every caller works on these same arrays and listeners.
     */
    public static final DownloadManager instance = new DownloadManager();
    /**
     * Keyed by item id. LongSparseArray keeps keys sorted, so valueAt(i) walks items in ascending
     * id order.
     */
    public LongSparseArray<FileDownloadItem> fileItems = new LongSparseArray<>();
    public LongSparseArray<TorrentDownloadItem> torrentItems = new LongSparseArray<>();
    public DownloadNotificationManager notificationManager;
    /**
     * Guarded by its own monitor; the notify methods copy it under that lock and call listeners
     * outside it.
     */
    public final List<DownloadListener> listeners = new ArrayList<>();
    public final DownloadController downloadController = new DownloadController() {

        @Override
        public DownloadProcessor getDownloadProcessor(DownloadType type, long id) {
            // Looks up the item in the array for its type; a missing id leaves item null and
            // yields no processor.
            DownloadItem item = null;
            switch (type) {
                case FILE:
                    item = fileItems.get(id, null);
                    break;
                case TORRENT:
                    item = torrentItems.get(id, null);
                    break;
            }
            DownloadProcessor processor = null;
            if (item != null) {
                // The ready check and the processor creation run under the controller's own
                // monitor, so concurrent callers of this method and getNextDownloadProcessor are
                // serialized at this point.
                synchronized (this) {
                    if (item.checkReadyAndMarkQueued()) {
                        processor = createDownloadProcessor(item);
                    }
                }
            }
            Logger.i("mg_download", Thread.currentThread().getName() +
                            "->getDownloadProcessor(" + type + ", " +
                            id + ") = " + (processor != null ? processor.getId() : null)
            );
            return processor;
        }

        @Override
        public void cleanDownloadProcessor(DownloadProcessor processor) {
            super.cleanDownloadProcessor(processor);
        }

        @Override
        public DownloadProcessor getNextDownloadProcessor() {
            DownloadItem item = null;
            // The loops keep overwriting item, so the last ready match wins. A ready torrent beats
            // any file, and within a type the highest id wins. For example, with ready files 3 and
            // 7 and ready torrent 2, torrent 2 is chosen.
            for (int i = 0; i < fileItems.size(); i++) {
                FileDownloadItem element = fileItems.valueAt(i);
                if (element.isReady()) {
                    item = element;
                }
            }
            for (int i = 0; i < torrentItems.size(); i++) {
                TorrentDownloadItem element = torrentItems.valueAt(i);
                if (element.isReady()) {
                    item = element;
                }
            }
            DownloadProcessor processor = null;
            if (item != null) {
                synchronized (this) {
                    if (item.checkReadyAndMarkQueued()) {
                        processor = createDownloadProcessor(item);
                    }
                }
            }
            Logger.i("mg_download", Thread.currentThread().getName() +
                            "->getNextDownloadProcessor() = " + (processor != null ? processor.getId() : null)
            );
            return processor;
        }
    };

    public void add(FileDownload fileDownload) {
        // A download stored as queued, created or running is put back to ready, so the controller
        // picks it up again after a restart.
        if (fileDownload.isQueued() || fileDownload.isCreated() || fileDownload.isRunning()) {
            fileDownload.setReady();
        }
        FileDownloadItem item = new FileDownloadItem(fileDownload);
        // put replaces any item already stored under the same id.
        fileItems.put(item.getItemId(), item);
    }

    public void add(TorrentDownload torrentDownload) {
        if (torrentDownload.isQueued() || torrentDownload.isCreated() || torrentDownload.isRunning()) {
            torrentDownload.setReady();
        }
        TorrentDownloadItem item = new TorrentDownloadItem(torrentDownload);
        // The torrent's file records are read from the database by torrent id and attached only
        // when at least one exists.
        final List<TorrentFileDownload> allTorrentFiles =
                DbHelper.getInstance().getAllTorrentFiles(torrentDownload.getId());
        if (allTorrentFiles.size() > 0) {
            TorrentFileDownload[] torrentFiles = new TorrentFileDownload[allTorrentFiles.size()];
            allTorrentFiles.toArray(torrentFiles);
            item.setTorrentFiles(torrentFiles);
        }
        torrentItems.put(item.getItemId(), item);
    }

    public void addDownloadListener(DownloadListener listener) {
        synchronized (listeners) {
            // A listener whose id is already registered is ignored, so its read levels are never
            // counted twice.
            for (DownloadListener lst : listeners) {
                if (lst.getId().equals(listener.getId())) {
                    return;
                }
            }
            listeners.add(listener);
            // Read levels are registered with the controller once per added listener;
            // removeDownloadListener takes them off again.
            if (listener.getProgressReadLevels() != null) {
                downloadController.addProgressReadLevels(listener.getProgressReadLevels());
            }
        }
    }

    /**
     * Only database records are removed; the in-memory arrays are untouched, and stop() is what
     * takes items out of them. Returns false for null or for any other type.
     */
    public boolean delete(Object o) {
        if (o != null) {
            if (o instanceof FileDownload) {
                FileDownload fileDownload = (FileDownload) o;
                DbHelper.getInstance().deleteFileDownload(fileDownload);
                return true;
            } else if (o instanceof TorrentDownload) {
                TorrentDownload torrentDownload = (TorrentDownload) o;
                DbHelper.getInstance().deleteTorrentDownload(torrentDownload);
                // A torrent's file records are deleted along with the torrent itself.
                DbHelper.getInstance().deleteAllTorrentFiles(torrentDownload.getId());
                return true;
            }
        } else {
            Logger.i("mg", "Trying to delete non existing item");
        }
        return false;
    }

    public DownloadNotificationManager getDownloadNotificationManager() {
        return notificationManager;
    }

    public LongSparseArray<FileDownloadItem> getFilesArray() {
        return fileItems;
    }

    public DownloadsSnapshot getSnapshot() {
        return downloadController.getSnapshot();
    }

    public LongSparseArray<TorrentDownloadItem> getTorrentsArray() {
        return torrentItems;
    }

    /**
     * Pauses only an item that is not already paused, failed, cancelled or completed. Otherwise it
     * logs the current status and returns false.
     */
    public boolean pause(DownloadItem d) {
        String reason = "pause() skipped due to item state ";
        if (d != null) {
            if (!d.isPaused() &&
                    !d.isFailed() &&
                    !d.isCancelled() &&
                    !d.isCompleted()) {
                // The item is marked paused before the controller is told, so listeners notified
                // below already see the paused state.
                d.setPaused();
                downloadController.pause(d.getType(), d.getItemId());
                notifyDownloadItemStateChanged(d.getType(), d);
                return true;
            } else {
                reason += d.getDownloadStatus();
            }
        } else {
            reason = "Trying to remove non existing item";
        }
        Logger.i("mg", reason);
        return false;
    }

    public boolean pauseAll() {
        boolean paused = false;
        for (int i = 0; i < fileItems.size(); i++) {
            final FileDownloadItem fileItem = fileItems.valueAt(i);
            // |= still runs pause on every item, and the result is true if at least one item was
            // paused.
            paused |= pause(fileItem);
        }
        for (int i = 0; i < torrentItems.size(); i++) {
            final TorrentDownloadItem torrentItem = torrentItems.valueAt(i);
            paused |= pause(torrentItem);
        }
        return paused;
    }

    public boolean pauseAll(DownloadType type) {
        boolean paused = false;
        switch (type) {
            case FILE:
                for (int i = 0; i < fileItems.size(); i++) {
                    final FileDownloadItem fileItem = fileItems.valueAt(i);
                    paused |= pause(fileItem);
                }
                break;
            case TORRENT:
                for (int i = 0; i < torrentItems.size(); i++) {
                    final TorrentDownloadItem torrentItem = torrentItems.valueAt(i);
                    paused |= pause(torrentItem);
                }
                break;
        }
        return paused;
    }

    /**
     * No state check is made here, so whether the resume takes effect is up to the controller.
     */
    public void resume(DownloadItem d) {
        if (d != null) {
            downloadController.resume(d);
            notifyDownloadItemStateChanged(d.getType(), d);
        } else {
            Logger.i("mg", "Trying to remove non existing item");
        }
    }

    public void queueFile(String downloadUrl, String mimeType, long downloadSize,
                          String username, String password, String name) {
        // The database insert comes first, because the item's id is taken from the stored record.
        FileDownload fileDownload = DbHelper.getInstance().saveNewFileDownload(
                downloadUrl, mimeType, downloadSize, name
        );
        FileDownloadItem item = new FileDownloadItem(fileDownload);
        // The credentials are not passed to saveNewFileDownload and are set only on the in-memory
        // item.
        item.setUserName(username);
        item.setPassword(password);
        fileItems.put(item.getItemId(), item);
        // Wakes the controller's threads so one of them can claim the new ready item through
        // getNextDownloadProcessor.
        downloadController.notifyThreads();
        notifyDownloadListChanged(item.getType());
        Logger.i("mg_download", "queued " + item);
    }

    public void queueTorrent(File torrentFile, String fileName) {
        // A local torrent file is stored by its absolute path with a download size of 0.
        TorrentDownload torrentDownload = DbHelper.getInstance().saveNewTorrentDownload(
                torrentFile.getAbsolutePath(), 0, fileName);
        TorrentDownloadItem item = new TorrentDownloadItem(torrentDownload);
        torrentItems.put(item.getItemId(), item);
        downloadController.notifyThreads();
        notifyDownloadListChanged(item.getType());
        Logger.i("mg_download", "queued local torrent file " + item);
    }

    public void queueTorrent(String torrentUrl, long downloadSize, String fileName) {
        TorrentDownload torrentDownload = DbHelper.getInstance().saveNewTorrentDownload(
                torrentUrl, downloadSize, fileName
        );
        TorrentDownloadItem item = new TorrentDownloadItem(torrentDownload);
        torrentItems.put(item.getItemId(), item);
        downloadController.notifyThreads();
        notifyDownloadListChanged(item.getType());
        Logger.i("mg_download", "queued " + item);
    }

    public void queueTorrent(String torrentUrl, String fileName) {
        TorrentDownload torrentDownload = DbHelper.getInstance().saveNewTorrentDownload(
                torrentUrl, 0, fileName
        );
        TorrentDownloadItem item = new TorrentDownloadItem(torrentDownload);
        torrentItems.put(item.getItemId(), item);
        downloadController.notifyThreads();
        notifyDownloadListChanged(item.getType());
        Logger.i("mg_download", "queued " + item);
    }

    public void removeDownloadListener(String id) {
        synchronized (listeners) {
            // Every listener with a matching id is removed, and its read levels are unregistered
            // from the controller.
            for (Iterator<DownloadListener> it = listeners.iterator(); it.hasNext(); ) {
                DownloadListener lst = it.next();
                if (lst.getId().equals(id)) {
                    it.remove();
                    if (lst.getProgressReadLevels() != null) {
                        downloadController.removeProgressReadLevels(lst.getProgressReadLevels());
                    }
                }
            }
        }
    }

    public void requeueFile(FileDownload d) {
        // Progress, local path and the deleted flag are cleared, and both the download and the newly
        // built item are set ready before the threads are woken.
        d.setBytesDownloaded(null);
        d.setLocalPath(null);
        d.setDeleted(false);
        d.setReady();
        FileDownloadItem item = new FileDownloadItem(d);
        item.setReady();
        // Any item already held under this id is replaced by the fresh ready one.
        fileItems.put(item.getItemId(), item);
        downloadController.notifyThreads();
        notifyDownloadListChanged(item.getType());
        Logger.i("mg_download", "requeued " + item);
    }

    public void requeueTorrent(TorrentDownload d) {
        // Same reset as requeueFile, applied to a torrent download.
        d.setBytesDownloaded(null);
        d.setLocalPath(null);
        d.setDeleted(false);
        d.setReady();
        TorrentDownloadItem item = new TorrentDownloadItem(d);
        item.setReady();
        torrentItems.put(item.getItemId(), item);
        downloadController.notifyThreads();
        notifyDownloadListChanged(item.getType());
        Logger.i("mg_download", "requeued " + item);
    }

    public void setDownloadNotificationManager(DownloadNotificationManager manager) {
        notificationManager = manager;
    }

    public void start() {
        downloadController.notifyThreads();
    }

    /**
     * When stop is true, the running processor is halted first. In either case the record is
     * flagged deleted in the database and the item is dropped from its array, then listeners are
     * told that the list changed.
     */
    public void stop(DownloadItem downloadItem, boolean stop) {
        if (downloadItem != null) {
            if (stop) {
                downloadController.stop(downloadItem);
            }

            if (downloadItem instanceof FileDownloadItem) {
                final FileDownloadItem item = (FileDownloadItem) downloadItem;
                item.getFileDownload().setDeleted(true);
                DbHelper.getInstance().updateFileDownload(item.getFileDownload());

                fileItems.remove(item.getItemId());
            }
            if (downloadItem instanceof TorrentDownloadItem) {
                final TorrentDownloadItem item = (TorrentDownloadItem) downloadItem;
                item.getTorrentDownload().setDeleted(true);
                DbHelper.getInstance().updateTorrentDownload(item.getTorrentDownload());

                torrentItems.remove(item.getItemId());
            }
            notifyDownloadListChanged(downloadItem.getType());
        } else {
            Logger.i("mg", "Trying to stop non existing item");
        }
    }

    private void addProgressReadLevels(DownloadProcessor dp) {
        // Listeners are copied under the lock and read outside it, so the list's monitor is not
        // held while the processor is updated.
        final DownloadListener[] listenerArray;
        synchronized (listeners) {
            listenerArray = new DownloadListener[listeners.size()];
            listeners.toArray(listenerArray);
        }
        for (DownloadListener l : listenerArray) {
            if (l.getProgressReadLevels() != null) {
                dp.addProgressReadLevels(l.getProgressReadLevels());
            }
        }
    }

    private DownloadProcessor createDownloadProcessor(DownloadItem downloadItem) {
        DownloadProcessor dp = null;
        // The casts depend on getType() matching the item's class: FILE for FileDownloadItem and
        // TORRENT for TorrentDownloadItem.
        switch (downloadItem.getType()) {
            case FILE:
                dp = createFileDownloadProcessor((FileDownloadItem) downloadItem);
                break;
            case TORRENT:
                dp = createTorrentDownloadProcessor((TorrentDownloadItem) downloadItem);
                break;
        }
        return dp;
    }

    private FileDownloadProcessor createFileDownloadProcessor(final FileDownloadItem item) {
        // The anonymous subclass routes the task's progress and state callbacks into the notify
        // methods, so listeners and notifications follow the running task.
        FileDownloadProcessor dp = new FileDownloadProcessor(item) {

            @Override
            public void onTaskProgressUpdated() {
                notifyDownloadItemProgressUpdated(getFileDownloadItem().getType(), getFileDownloadItem());
            }

            @Override
            public void onTaskStateChanged() {
                notifyDownloadItemStateChanged(getFileDownloadItem().getType(), getFileDownloadItem());
            }

        };
        // A new processor starts with the read levels of the current listeners; later listener
        // changes reach it only through the controller.
        addProgressReadLevels(dp);
        return dp;
    }

    private TorrentDownloadProcessor createTorrentDownloadProcessor(final TorrentDownloadItem item) {
        TorrentDownloadProcessor dp = new TorrentDownloadProcessor(item) {

            @Override
            public void onTaskProgressUpdated() {
                notifyDownloadItemProgressUpdated(getTorrentDownloadItem().getType(), getTorrentDownloadItem());
            }

            @Override
            public void onTaskStateChanged() {
                notifyDownloadItemStateChanged(getTorrentDownloadItem().getType(), getTorrentDownloadItem());
            }

            @Override
            public void onTorrentInfoChanged() {
                // A change in torrent info is reported to listeners as a state change.
                notifyDownloadItemStateChanged(getTorrentDownloadItem().getType(), getTorrentDownloadItem());
            }
        };
        addProgressReadLevels(dp);
        return dp;
    }

    private void notifyDownloadItemProgressUpdated(DownloadType downloadType, DownloadItem item) {
        final DownloadListener[] listenerArray;
        // The snapshot lets a listener add or remove listeners during its callback without
        // changing the list being iterated.
        synchronized (listeners) {
            listenerArray = new DownloadListener[listeners.size()];
            listeners.toArray(listenerArray);
        }
        for (DownloadListener l : listenerArray) {
            l.onItemProgressUpdated(downloadType, item);
        }
        // notificationManager must be set through setDownloadNotificationManager before any
        // notification fires, or this call throws NullPointerException.
        notificationManager.sendItemProgressUpdated(downloadType, item);
    }

    private void notifyDownloadItemStateChanged(DownloadType downloadType, DownloadItem item) {
        final DownloadListener[] listenerArray;
        synchronized (listeners) {
            listenerArray = new DownloadListener[listeners.size()];
            listeners.toArray(listenerArray);
        }
        for (DownloadListener l : listenerArray) {
            l.onItemStateChanged(downloadType, item);
        }
        notificationManager.sendItemStateChanged(downloadType, item);
    }

    private void notifyDownloadListChanged(DownloadType downloadType) {
        final DownloadListener[] listenerArray;
        synchronized (listeners) {
            listenerArray = new DownloadListener[listeners.size()];
            listeners.toArray(listenerArray);
        }
        for (DownloadListener l : listenerArray) {
            l.onListChanged(downloadType);
        }
        // List changes go to the notification manager after every listener has been called.
        notificationManager.sendItemsListChanged(downloadType);
    }

    /**
     * Finds the item by type and id; an unknown id gives null, which the other stop overload only
     * logs.
     */
    public void stop(DownloadType type, Long itemId, boolean stopDownloadProcessor) {
        DownloadItem downloadItem = null;
        switch (type) {
            case FILE:
                downloadItem = fileItems.get(itemId);
                break;
            case TORRENT:
                downloadItem = torrentItems.get(itemId);
                break;
        }
        stop(downloadItem, stopDownloadProcessor);
    }
}
