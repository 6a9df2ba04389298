/*
 * Runs up to three downloads at once: each slot of downloadProcessors is served by the
 * DownloadProcessorThread with the same index, and one TimeOutWatcherThread replaces a slot's
 * thread when a single process call runs over a minute. Calls to pause, resume and stop become
 * operations queued on the processor in a slot, followed by a notify of that slot's thread. When a
 * processor returns a result, or its slot has nothing active, the thread asks
 * getNextDownloadProcessor for another. The downloadProcessors array is the lock for slot
 * contents, and each thread object is the monitor its thread waits on; where both are held, the
 * array lock is taken first.
 */
package com.fenribex.download;

import android.os.SystemClock;

import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;

/**
 * The base getDownloadProcessor, getNextDownloadProcessor and cleanDownloadProcessor do nothing or
 * return null, so unless they are overridden no processor ever enters a slot.
 */
public class DownloadController {

    /**
     * Slot i is served by processorThreads[i] and null marks it free; the methods that fill slots
     * check findDownloadProcessor first, so one type and id sits in at most one slot.
     */
    public final DownloadProcessor[] downloadProcessors = new DownloadProcessor[3];
    /**
     * Not final because the watcher swaps in a new thread object at an index after killing a
     * timed-out one.
     */
    public DownloadProcessorThread[] processorThreads = new DownloadProcessorThread[3];

    /**
     * Every run loop checks this; once it is false, each loop ends at its next check and the
     * watcher stops creating replacement threads.
     */
    public volatile boolean running = true;
    public final TimeOutWatcherThread timeOutWatcherThread;

    /**
     * The watcher is assigned first, so the final field is set before any processor thread can
     * reach wakeUpWatcherThread.
     */
    public DownloadController() {
        timeOutWatcherThread = new TimeOutWatcherThread();
        timeOutWatcherThread.start();
        for (int i = 0; i < processorThreads.length; i++) {
            processorThreads[i] = new DownloadProcessorThread(i);
            processorThreads[i].start();
        }
    }

    /**
     * Decides what slot index holds after its processor returns. done true (stopped, finished or
     * failed) empties the slot when no candidate follows; done false keeps the current one in that
     * case. A candidate already found in any slot, this one included, empties this slot rather
     * than being held twice. getNextDownloadProcessor runs outside the lock, and a previous
     * occupant that left the slot goes to cleanDownloadProcessor after the lock is released.
     */
    private void checkNextDownloadProcessor(int index, boolean done) {
        DownloadProcessor nextProcessor = getNextDownloadProcessor();

        Logger.i("mg_download", "getNextDownloadProcessor(" + index + "): "
                + (nextProcessor == null ? "null" : nextProcessor.getId()));

        DownloadProcessor old = null;
        synchronized (downloadProcessors) {
            old = downloadProcessors[index];
            // Example for slot 1: done false and no candidate leave slot 1 as it was, so nothing
            // is cleaned; done true and no candidate empty it and clean the old processor; a
            // candidate already held in slot 2 also empties slot 1.
            if (nextProcessor != null || done) {
                if (nextProcessor == null) {
                    downloadProcessors[index] = null;
                } else {
                    int pos = findDownloadProcessor(nextProcessor.getType(), nextProcessor.getId());
                    if(pos >= 0) {
                        downloadProcessors[index] = null;
                    } else {
                        downloadProcessors[index] = nextProcessor;
                    }
                }
            }
            // An occupant that stays in the slot must not be cleaned, so old is dropped.
            if (downloadProcessors[index] == old) {
                old = null;
            }
        }

        cleanDownloadProcessor(old);
    }

    private void checkOtherThreadsSleep(int callingIndex) {
        synchronized (this) {
            for (int i = 0; i < processorThreads.length; ++i) {
                if (i == callingIndex) {
                    // this one should be in waiting state
                    break;
                }
                DownloadProcessorThread processorThread = processorThreads[i];
                if(processorThread != null
                        && processorThread.getThreadInstance() != null
                        && processorThread.getThreadInstance().getState() != Thread.State.WAITING) {
                    return;
                }
            }
        }
    }

    /**
     * Returns true only when a slot holds this type and id. The status, if given, is set before
     * the op is queued, and the slot's thread is notified while the array lock is still held. On
     * false, resume and stop load the processor themselves.
     */
    private boolean enqueueOp(DownloadType type, long itemId, DownloadProcessor.Status status,
            DownloadProcessor.Operation op) {
        synchronized (downloadProcessors) {
            int pos = findDownloadProcessor(type, itemId);
            if (pos >= 0) {
                DownloadProcessor dp = downloadProcessors[pos];
                if(dp != null) {
                    if(status != null) {
                        dp.setStatus(status);
                    }
                    dp.enqueueOp(op);
                    notifyThread(pos);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Linear scan of the slots that returns -1 when none match. Every caller holds the
     * downloadProcessors lock, so the index stays valid while the caller uses it.
     */
    private int findDownloadProcessor(DownloadType type, long itemId) {
        for (int i = 0; i < downloadProcessors.length; ++i) {
            DownloadProcessor dp = downloadProcessors[i];
            if (dp == null) {
                continue;
            }
            if (dp.getType() == type && dp.getId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A processor whose isActive is false is treated as no work by the thread loop. The lock is
     * reentrant, so run can call this while already holding it.
     */
    private DownloadProcessor getActiveDpFromPool(int index) {

        synchronized (downloadProcessors) {
            DownloadProcessor dp = downloadProcessors[index];
            return dp != null && downloadProcessors[index].isActive() ? downloadProcessors[index] : null;
        }
    }

    /**
     * Lock order here is downloadProcessors first, then the thread object. The monitor is the one
     * doWait and doTimedWait wait on, as notifyAll requires; the entry is read once, as the watcher
     * may replace it.
     */
    private void notifyThread(int index) {
        DownloadProcessorThread processorThread = processorThreads[index];
        synchronized (processorThread) {
            processorThread.notified = true;
            processorThread.notifyAll();
        }
    }

    /**
     * If the type and id already sit in a slot, only that slot's thread is notified; otherwise the
     * processor takes the lowest free slot. When all three slots are full and none match, pos
     * stays -1 and the processor is neither stored nor notified.
     */
    private void queueDownloadProcessor(DownloadProcessor dp) {
        synchronized (downloadProcessors) {
            int pos = findDownloadProcessor(dp.getType(), dp.getId());
            if(pos < 0) {
                for (int i = 0; i < downloadProcessors.length; ++i) {
                    if (downloadProcessors[i] == null) {
                        downloadProcessors[i] = dp;
                        pos = i;
                        break;
                    }
                }
            }
            if(pos >= 0) {
                notifyThread(pos);
            }
        }
    }

    /**
     * Hands the levels to each processor currently in a slot; free slots are skipped.
     */
    public void addProgressReadLevels(ProgressReadLevel[] levels) {
        for (DownloadProcessor dp : downloadProcessors) {
            synchronized (downloadProcessors) {
                if (dp != null) {
                    dp.addProgressReadLevels(levels);
                }
            }
        }
    }

    public void cleanDownloadProcessor(DownloadProcessor dp) {
        // make children implementation
    }

    public DownloadProcessor getDownloadProcessor(DownloadType type, long itemId) {
        // make children implementation
        return null;
    }

    public DownloadProcessor getNextDownloadProcessor() {
        // make children implementation
        return null;
    }

    /**
     * Sums over active processors only, in slot order, so the top type is that of the first active
     * one. Example: an active file at 100 of 400 bytes, an active torrent whose TorrentDownload is
     * still null, and an inactive processor give 2 active downloads, type FILE, 100 downloaded and
     * 400 total.
     */
    public DownloadsSnapshot getSnapshot() {
        DownloadsSnapshot snapshot = new DownloadsSnapshot();

        synchronized (downloadProcessors) {
            for (DownloadProcessor dp : downloadProcessors) {
                if (dp == null) {
                    continue;
                }
                if (dp.isActive()) {
                    // update status
                    snapshot.setActiveDownloads(snapshot.getActiveDownloads() + 1);
                    if (snapshot.getTopDownloadType() == null) {
                        snapshot.setTopDownloadType(dp.getType());
                    }
                    switch (dp.getType()) {
                        case FILE:
                            // The casts depend on a FILE processor being a FileDownloadProcessor
                            // and a TORRENT one a TorrentDownloadProcessor; any other type is
                            // counted as active but adds no bytes or speed.
                            FileDownloadProcessor fileDp = (FileDownloadProcessor) dp;
                            FileDownload fileDownload = fileDp.getFileDownloadItem().getFileDownload();
                            // This continue moves on to the next slot, not just out of the switch,
                            // so the processor is counted as active but adds no bytes or speed.
                            if (fileDownload == null) {
                                // this has not been yet created to reflect the running download
                                continue;
                            }
                            snapshot.setDownloaded(snapshot.getDownloaded() + Utils.nullTo0(fileDownload.getBytesDownloaded()));
                            snapshot.setTotal(snapshot.getTotal() + Utils.nullTo0(fileDownload.getTotalSize()));
                            snapshot.setSpeed(snapshot.getSpeed() + fileDownload.getSpeed());
                            break;
                        case TORRENT:
                            TorrentDownloadProcessor torrentDp = (TorrentDownloadProcessor) dp;
                            TorrentDownload torrentDownload = torrentDp.getTorrentDownloadItem().getTorrentDownload();
                            if (torrentDownload == null) {
                                // this has not been yet created to reflect the running download
                                continue;
                            }
                            snapshot.setDownloaded(snapshot.getDownloaded() + Utils.nullTo0(torrentDownload.getBytesDownloaded()));
                            snapshot.setTotal(snapshot.getTotal() + Utils.nullTo0(torrentDownload.getTotalSize()));
                            snapshot.setSpeed(snapshot.getSpeed() + torrentDownload.getSpeed());
                            break;
                    }
                }
            }
        }

        return snapshot;
    }

    /**
     * Wakes every processor thread, including those with empty slots, so each one rechecks its
     * slot and asks for a next processor.
     */
    public void notifyThreads() {
        for (int i = 0; i < processorThreads.length; ++i) {
            notifyThread(i);
        }
    }

    /**
     * Passes no status, so the processor's status is unchanged until it handles the op; if no slot
     * holds the item, nothing happens.
     */
    public void pause(DownloadType type, long itemId) {
        enqueueOp(type, itemId, null, DownloadProcessor.Operation.PAUSE);
    }

    public void removeProgressReadLevels(ProgressReadLevel[] levels) {
        for (DownloadProcessor dp : downloadProcessors) {
            synchronized (downloadProcessors) {
                if (dp != null) {
                    dp.removeProgressReadLevels(levels);
                }
            }
        }
    }

    /**
     * Acts only on a paused item, which is marked ready first. A processor already in a slot gets
     * PENDING and a RESUME op; otherwise getDownloadProcessor supplies one to be put into a slot.
     */
    public void resume(DownloadItem dl) {
        if (dl.isPaused()) {
            dl.setReady();
            boolean ok = enqueueOp(dl.getType(), dl.getItemId(), DownloadProcessor.Status.PENDING,
                    DownloadProcessor.Operation.RESUME);
            if(!ok) {
                DownloadProcessor dp = getDownloadProcessor(dl.getType(), dl.getItemId());
                if(dp != null) {
                    queueDownloadProcessor(dp);
                }
            }
        }
    }

    public void stop(DownloadItem dl) {
        // Queued, ready, created, running and paused items are cancelled; failed, cancelled,
        // completed or any other status is left alone. With no slot holding the item, it is reset
        // to ready and its processor is marked canceled and queued into a slot.
        if (dl.isQueued() || dl.isReady() || dl.isCreated() || dl.isRunning() || dl.isPaused()) {
            dl.setCancelled();
            boolean ok = enqueueOp(dl.getType(), dl.getItemId(), DownloadProcessor.Status.CANCELED,
                    DownloadProcessor.Operation.STOP);
            if(!ok) {
                dl.setReady();
                DownloadProcessor dp = getDownloadProcessor(dl.getType(), dl.getItemId());
                if(dp != null) {
                    dp.setCanceled();
                    queueDownloadProcessor(dp);
                }
            }
        }
    }

    /**
     * Worker bound to slot index. It runs the processor in that slot until a result comes back,
     * then asks for the next one, and it waits on itself when the slot has nothing active. killed
     * ends only this worker's loops and leaves running untouched, so the watcher can retire one
     * thread.
     */
    public class DownloadProcessorThread implements Runnable {

        public int index;
        public String name;
        public Thread thread;

        /**
         * Uptime in ms when the current process call began, or -1 between calls; only a positive
         * value can time out.
         */
        public volatile long lastActivityTime;
        public volatile boolean killed;
        /** Set by notifyThread, so a notify that comes before doWait's wait is not lost. */
        public boolean notified;

        public DownloadProcessorThread(int index) {
            this.index = index;
        }

        /**
         * Short pause between process calls while the processor gives no result; the thread is
         * TIMED_WAITING meanwhile.
         */
        private void doTimedWait() {
            synchronized (this) {
                try {
                    this.wait(100);
                } catch (InterruptedException e) {
                    // nothing
                }
            }
        }

        /**
         * No timeout: only notifyThread, notifyThreads (also one since the slot was last checked) or
         * an interrupt wakes it, and run rechecks the slot afterwards.
         */
        private void doWait() {
            checkOtherThreadsSleep(index);

            Logger.i("mg_download", name + " waiting");

            // notified is read and cleared under the same monitor notifyThread uses. A notify sent
            // earlier therefore skips the wait, and clearing the flag after any wake-up, an
            // interrupt included, uses up that notify so the next doWait blocks again.
            synchronized (this) {
                try {
                    if (!notified) {
                        this.wait();
                    }
                } catch (InterruptedException ex) {
                    // nothing
                }
                notified = false;
            }
        }

        /**
         * Lets an empty slot pick up a next processor before the thread decides to sleep; done
         * false keeps the current occupant when no candidate comes.
         */
        private boolean isActiveDownloadProcessor() {
            checkNextDownloadProcessor(index, false);
            return getActiveDpFromPool(index) != null;
        }

        /**
         * Returns true for STOPPED, FINISHED or FAILED, false for PAUSED, and null for any other
         * status, which makes run call process again after a short wait. A Throwable from process
         * is logged and passed to onError before the status is read, so the status used is
         * whatever onError left.
         */
        private Boolean loop(DownloadProcessor dp) {
            Boolean done = null;
            try {
                dp.process(thread);
            } catch (Throwable e) {
                Logger.e("mg_download", e.getMessage(), e);
                dp.onError();
            } finally {
                DownloadProcessor.Status status = dp.getStatus();
                if (status == DownloadProcessor.Status.STOPPED || status == DownloadProcessor.Status.FINISHED
                        || status == DownloadProcessor.Status.FAILED) {
                    done = true;
                }
                if (status == DownloadProcessor.Status.PAUSED) {
                    done = false;
                }
            }
            return done;
        }

        /**
         * Called when a processor starts running, so an idle watcher resumes its once-a-second
         * checks.
         */
        private void wakeUpWatcherThread() {
            if(timeOutWatcherThread != null) {
                synchronized (timeOutWatcherThread) {
                    timeOutWatcherThread.woken = true;
                    timeOutWatcherThread.notify();
                }
            }
        }

        public Thread getThreadInstance() {
            return thread;
        }

        public void interrupt() {
            if(thread != null) {
                thread.interrupt();
            }
        }

        /**
         * Example: a call that began at uptime 10000 ms is timed out at 70001 ms, since 60001
         * exceeds 60000; at exactly 70000 ms it is not.
         */
        public boolean isTimedOut() {
            if(lastActivityTime > 0 && SystemClock.uptimeMillis() - lastActivityTime > 60000) {
                Logger.i("mg_download", name + " timed out (since " + lastActivityTime + ")");
                return true;
            }
            return false;
        }

        /**
         * Only sets the flag: a thread inside process keeps running until that call returns, then
         * leaves its loops at the next killed check.
         */
        public void kill() {
            killed = true;
        }

        @Override
        public void run() {
            // thread is set from inside the new thread, so getThreadInstance is null until run
            // begins, and the watcher skips such entries. Priority 2 lies between
            // Thread.MIN_PRIORITY (1) and NORM_PRIORITY (5).
            thread = Thread.currentThread();
            thread.setPriority(2);
            Logger.i("mg_download", name + " thread started");

            while (running && !killed) {
                lastActivityTime = -1;
                // The slot is read once without the lock and again under it; the second read is
                // the one used, because the slot can change in between.
                if(!killed && getActiveDpFromPool(index) != null) {
                    DownloadProcessor dp = null;
                    synchronized (downloadProcessors) {
                        dp = getActiveDpFromPool(index);
                    }
                    if(dp != null) {
                        wakeUpWatcherThread();
                        // LOOP FOR THE CURRENT DP
                        while (!killed) {
                            lastActivityTime = SystemClock.uptimeMillis();
                            Boolean done = loop(dp);
                            lastActivityTime = -1;
                            // A non-null result gives up the slot; paused passes done false, keeping
                            // the processor unless another follows.
                            if(done != null) {
                                checkNextDownloadProcessor(index, done);
                                break;
                            } else {
                                if(!killed) {
                                    doTimedWait();
                                }
                            }
                        }
                    }
                }
                // Reached after a processor ends or when the slot had nothing active; the thread
                // sleeps only if no next processor became active.
                if (!killed) {
                    if (!isActiveDownloadProcessor()) {
                        doWait();
                    }
                }
            }
        }

        public void start() {
            // The name is set before the thread starts, so run's log lines carry it.
            this.name = "DownloadProcessorThread" + index;
            new Thread(this, name).start();
        }
    }

    /**
     * Checks once per second while any processor thread is not WAITING (TIMED_WAITING counts as
     * busy); otherwise waits for wakeUpWatcherThread, unless one came since the check.
     */
    public class TimeOutWatcherThread implements Runnable {

        /** Set by wakeUpWatcherThread, so a wake-up between the check and the wait is not lost. */
        public boolean woken;

        @Override
        public void run() {
            boolean hasWork = true;
            while (running) {
                synchronized (this) {
                    // woken is reset in the same synchronized block as the scan, so a wake-up that
                    // arrives after the scan is still seen by the check before wait.
                    woken = false;
                    hasWork = false;
                    for (DownloadProcessorThread processorThread : processorThreads) {
                        if(processorThread != null && processorThread.getThreadInstance() != null
                                && processorThread.getThreadInstance().getState() != Thread.State.WAITING) {
                            hasWork = true;
                            break;
                        }
                    }
                }

                if(hasWork) {
                    // check is downloads has timed out
                    for (int i = 0; i < processorThreads.length; ++i) {
                        DownloadProcessorThread processorThread = processorThreads[i];
                        if(processorThread != null && processorThread.isTimedOut()) {
                            Logger.i("mg_download", Logger.toString(processorThread.getThreadInstance().getStackTrace()));
                            processorThread.kill();
                            processorThread.interrupt();
                            Utils.sleep(100);
                            // create a new download thread at this position
                            if(running) {
                                processorThreads[i] = new DownloadProcessorThread(i);
                                processorThreads[i].start();
                            }
                        }
                    }

                    synchronized (this) {
                        try {
                            this.wait(1000);
                        } catch (InterruptedException e) {
                            // nothing
                        }
                    }
                } else {
                    // go to sleep
                    synchronized (this) {
                        try {
                            if (!woken) {
                                this.wait();
                            }
                        } catch (InterruptedException e) {
                            // nothing
                        }
                    }
                }
            }
        }

        public void start() {
            new Thread(this, "TimeOutWatcherThread").start();
        }
    }
}
