/*
 * Drives one download task as a state machine through repeated process() calls from a worker
 * thread. Each call takes at most one queued operation and applies it only if the current status
 * allows it. Then, by status, it either queues the next step (CREATE after PENDING, START after
 * CREATED) or reads the native task state and moves the status on. The transitional statuses set
 * by create, start, pause, resume and stop tell that state reader which native transition to
 * expect. Per-level reference counts set by listeners decide which progress reads run, and a tick
 * counter spaces them out.
 */
package com.fenribex.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fenribex.MainApplication;
import com.fenribex.jni.Wrapper;
import com.fenribex.util.Logger;

import java.util.LinkedList;

public abstract class DownloadProcessor {

    public enum Operation {
        CREATE, START, PAUSE, RESUME, STOP
    }

    public enum Status {
        PENDING,
        CREATING,
        CREATED,
        STARTING,
        STARTED,
        PAUSING,
        PAUSED,
        RESUMING,
        RESUMED,
        STOPPING,
        STOPPED,
        CANCELED,
        FAILED,
        FINISHED
    }

    /**
     * Moved to a transitional value by the operation methods and to a settled value by the on-task
     * callbacks.
     */
    public Status status = Status.PENDING;
    /**
     * Once set, running-state polls only check whether to stop and never read progress.
     */
    public boolean canceled;
    /**
     * Counts readProgress calls only, so it advances only while the task is running and not
     * pausing or stopping.
     */
    public long progressTicks;
    public Thread currentThread;
    public LinkedList<Operation> operations = new LinkedList<>();
    /**
     * One counter per ProgressReadLevel, indexed by ordinal. They are bytes, so more than 127
     * outstanding registrations of one level wrap negative.
     */
    public byte[] progressReadLevelCounts = new byte[ProgressReadLevel.values().length];
    public DownloadTask task;

    public DownloadProcessor() {
        for (int i = 0; i < progressReadLevelCounts.length; i++) {
            progressReadLevelCounts[i] = 0;
        }
    }

    public abstract long getId();

    public abstract DownloadType getType();

    public abstract DownloadTask newDownloadTask();

    private synchronized boolean hasProgressReadLevel(ProgressReadLevel level) {
        return progressReadLevelCounts[level.ordinal()] > 0;
    }

    private void processTaskNativeState() {
        final String threadName = currentThread.getName();
        final int state = readTaskState();
        // progressTicks does not move outside readProgress, so in the early states it stays at 0
        // and this log fires on every poll.
        if (progressTicks % 1000 == 0) {
            Logger.i("mg_download", threadName + " reading state #" + getId() + ": " + state);
        }
        if (state == Wrapper.DLNTASKSTATECREATED()) {
            // A created native state is acted on only while creating; in any other status the poll
            // does nothing.
            if (status != Status.CREATING) {
                return;
            }
            onTaskCreated();
            Logger.i("mg_download", threadName + " task created #" + getId());
        } else if (state == Wrapper.DLNTASKSTATERUNNING()) {
            if (canceled) {
                // this has to mean that the download was canceled
                if (status == Status.STARTING) {
                    if (!TextUtils.isEmpty(task.readTaskFileName())) {
                        Logger.i("mg_download", threadName + " stopping #" + getId());
                        stop();
                    }
                }
                return;
            }
            // A processor that has just become STARTED or RESUMED falls through and reads progress
            // in the same poll.
            if (status == Status.STARTING) {
                onTaskStarted();
                Logger.i("mg_download", threadName + " task started #" + getId());
            }
            if (status == Status.RESUMING) {
                onTaskResumed();
                Logger.i("mg_download", threadName + " task resumed #" + getId());
            }
            if (status != Status.PAUSING && status != Status.STOPPING) {
                readProgress();
            }
        } else if (state == Wrapper.DLNTASKSTATEPAUSED()) {
            // A paused native state is acted on only when a pause was requested; otherwise the
            // poll does nothing.
            if (status != Status.PAUSING) {
                return;
            }
            onTaskPaused();
            Logger.i("mg_download", threadName + " task paused #" + getId());
        } else if (state == Wrapper.DLNTASKSTATEFINISHED()) {
            // A finished native state means stopped if a stop was requested, and completed
            // otherwise.
            if (status == Status.STOPPING) {
                onTaskStopped();
                Logger.i("mg_download", threadName + " task stopped #" + getId());
            } else {
                onTaskCompleted();
                Logger.i("mg_download", threadName + " task finished #" + getId());
            }
        } else {
            // Any native state other than the four above fails the processor.
            Logger.i("mg_download", threadName + " unknown task state #" + getId());
            onError();
        }
    }

    public void readFilesFrequentProgress() {
        // optionally overridden by subclasses
    }

    private void readFilesInfrequentProgress() {
    }

    private void readFilesMediumFrequencyProgress() {
    }

    public void readFrequentProgress() {
        // optionally overridden by subclasses
    }

    private void readInfrequentProgress() {
    }

    public void readMediumFrequencyProgress() {
        // optionally overridden by subclasses
    }

    private void readProgress() {
        // Each tick runs at most one tier per level, and the widest divisor is checked first. For
        // example, tick 100 picks the infrequent read, 40 the medium one, 15 the frequent one, and
        // 7 none.
        if (hasProgressReadLevel(ProgressReadLevel.TASK_PROGRESS)) {
            if (progressTicks % 100 == 0) {
                readInfrequentProgress();
            } else if (progressTicks % 20 == 0) {
                readMediumFrequencyProgress();
            } else if (progressTicks % 5 == 0) {
                readFrequentProgress();
            }
        }
        // Task info is read on every tenth tick, alongside whichever progress tier runs.
        if (hasProgressReadLevel(ProgressReadLevel.TASK_INFO)) {
            if (progressTicks % 10 == 0) {
                readTaskInfo();
            }
        }
        if (hasProgressReadLevel(ProgressReadLevel.TASK_FILES_PROGRESS)) {
            if (progressTicks % 100 == 0) {
                readFilesInfrequentProgress();
            } else if (progressTicks % 20 == 0) {
                readFilesMediumFrequencyProgress();
            } else if (progressTicks % 5 == 0) {
                readFilesFrequentProgress();
            }
        }
        progressTicks++;
    }

    public void readTaskInfo() {
        // optionally overridden by subclasses
    }

    private int readTaskState() {
        // The native state is narrowed to int before it is compared with the wrapper constants.
        return (int) task.readTaskState();
    }

    /**
     * These are counts, not flags, so a level stays on until every listener that added it has
     * removed it again.
     */
    public synchronized void addProgressReadLevels(ProgressReadLevel[] levels) {
        for (ProgressReadLevel l : levels) {
            progressReadLevelCounts[l.ordinal()]++;
        }
    }

    public void create() {
        setStatus(Status.CREATING);
        Logger.i("mg_download", "DownloadProcessor.create()");
        // The task is built once and reused if create runs again. Its thread limit comes from the
        // "threads" preference, which defaults to 0.
        if (task == null) {
            task = newDownloadTask();
            if (task != null) {
                SharedPreferences sp =
                        PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
                int numThreads = sp.getInt("threads", 0);
                task.setMaxThreads(numThreads);
            } else {
                Logger.e("mg_download",
                        "Cannot create download task #" + getId());
                // Without a task the processor becomes FAILED, and process() no longer works on
                // it.
                onError();
                return;
            }
        }
        task.create();
    }

    public boolean enqueueOp(Operation op) {
        // LinkedList.offer always succeeds, so this returns true.
        return operations.offer(op);
    }

    public Thread getCurrentThread() {
        return currentThread;
    }

    public DownloadTask getDownloadTask() {
        return task;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * A paused processor with an operation queued still counts, so a resume whose PENDING status
     * the pause overwrote still runs.
     */
    public boolean isActive() {
        return (status != Status.PAUSED || !operations.isEmpty()) &&
                status != Status.STOPPED &&
                status != Status.FAILED &&
                status != Status.FINISHED;
    }

    public void onError() {
        setStatus(Status.FAILED);
    }

    public void onTaskCompleted() {
        setStatus(Status.FINISHED);
    }

    public void onTaskCreated() {
        setStatus(Status.CREATED);
    }

    public void onTaskPaused() {
        setStatus(Status.PAUSED);
    }

    public void onTaskResumed() {
        setStatus(Status.RESUMED);
    }

    public void onTaskStarted() {
        setStatus(Status.STARTED);
    }

    public void onTaskStopped() {
        setStatus(Status.STOPPED);
    }

    public void pause() {
        // The transitional status is set before the native call, so the next poll recognises the
        // paused native state as the answer to this request.
        setStatus(Status.PAUSING);
        Logger.i("mg_download", "DownloadProcessor.pause()");
        task.pause();
    }

    public void process(Thread currentThread) {
        this.currentThread = currentThread;
        final String currentThreadName = currentThread.getName();
        // At most one operation is taken per call. One that does not fit the current status is
        // dropped without being applied.
        final Operation op = operations.poll();

        Operation nextOp = null;

        if (op != null) {
            Logger.i("mg_download",
                    currentThreadName + " pending " + op + " to #" + getId() + " {" + status + "}");
            switch (op) {
                case CREATE:
                    // For a new processor, the first call finds no operation and queues CREATE.
                    // The second call runs create(), which sets CREATING, and the status switch
                    // below reads the native state in that same call.
                    if (status == Status.PENDING) {
                        Logger.i("mg_download",
                                currentThreadName + " creating #" + getId());
                        create();
                    }
                    break;
                case START:
                    if (status == Status.CREATED) {
                        Logger.i("mg_download",
                                currentThreadName + " starting #" + getId());
                        start();
                    }
                    break;
                case PAUSE:
                    if (status == Status.STARTED || status == Status.RESUMED) {
                        Logger.i("mg_download",
                                currentThreadName + " pausing #" + getId());
                        pause();
                    }
                    break;
                case RESUME:
                    // RESUME is accepted from PENDING as well as from PAUSED, once a task exists;
                    // before that, PENDING goes on to CREATE.
                    if ((status == Status.PENDING && task != null) || status == Status.PAUSED) {
                        Logger.i("mg_download",
                                currentThreadName + " resuming #" + getId());
                        resume();
                    }
                    break;
                case STOP:
                    // STOP is also accepted from CANCELED, unlike the other operations.
                    if (status == Status.STARTED || status == Status.PAUSED
                            || status == Status.RESUMED || status == Status.CANCELED) {
                        Logger.i("mg_download",
                                currentThreadName + " stopping #" + getId());
                        stop();
                    }
                    break;
            }
        }

        // Only PENDING and CREATED queue a follow-up step; the polled statuses wait for the native
        // state to move.
        switch (status) {
            case PENDING:
                nextOp = Operation.CREATE;
                break;
            case CREATING:
                processTaskNativeState();
                break;
            case CREATED:
                nextOp = Operation.START;
                break;
            case STARTING:
                processTaskNativeState();
                break;
            case STARTED:
                processTaskNativeState();
                break;
            case PAUSING:
                processTaskNativeState();
                break;
            case RESUMING:
                processTaskNativeState();
                break;
            case RESUMED:
                processTaskNativeState();
                break;
            case STOPPING:
                processTaskNativeState();
                break;
            // These statuses neither poll nor queue anything, so only an operation queued from
            // outside can move the processor on.
            case PAUSED:
            case STOPPED:
            case CANCELED:
            case FAILED:
            case FINISHED:
                // can not process some statuses
                break;
        }

        if (nextOp != null) {
            enqueueOp(nextOp);
        }
    }

    /**
     * Each level passed here should have been added earlier, or its counter drops below zero.
     */
    public synchronized void removeProgressReadLevels(ProgressReadLevel[] levels) {
        for (ProgressReadLevel l : levels) {
            progressReadLevelCounts[l.ordinal()]--;
        }
    }

    public void resume() {
        // RESUMING makes the next running-state poll call onTaskResumed.
        setStatus(Status.RESUMING);
        Logger.i("mg_download", "DownloadProcessor.resume()");
        task.resume();
    }

    public void setCanceled() {
        canceled = true;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void start() {
        // STARTING makes the next running-state poll call onTaskStarted, or stop the task if it
        // was canceled.
        setStatus(Status.STARTING);
        Logger.i("mg_download", "DownloadProcessor.start()");
        task.start();
    }

    public void stop() {
        // STOPPING makes the finished native state count as stopped rather than completed.
        setStatus(Status.STOPPING);
        Logger.i("mg_download", "DownloadProcessor.stop()");
        task.stop();
    }
}
