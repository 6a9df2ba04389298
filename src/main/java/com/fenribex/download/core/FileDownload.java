/*
 * Wraps a stored file download with live thread count and speed, status checks and setters, and a
 * snapshot of the last reported values that decides whether a progress update is worth sending.
 * Callers test isProgressChanged against the snapshot and then call copy to take a new one, so the
 * check must come before the copy. Each status setter writes its code with setStatus and at once
 * persists the whole entity through DbHelper.
 */
package com.fenribex.download.core;

import com.fenribex.dao.FileDownloadEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.util.Utils;

public class FileDownload extends FileDownloadEntity implements DownloadProgress {

	public long threads;
    public long speed;

	/**
	 * Snapshot of earlier values, created lazily on first use, so a fresh download is compared
	 * against a blank FileDownload.
	 */
	public FileDownload previous;

    private FileDownload getPrevious() {
        if (previous == null) {
            previous = new FileDownload();
        }
        return previous;
    }

    /**
     * Bytes and total size are always copied; speed and threads only when their flags are set, so
     * a skipped field keeps its old value in the snapshot. Synchronized, so two copy calls on the
     * same object cannot interleave.
     */
    public synchronized void copy(boolean copySpeed, boolean copyThreads) {
        getPrevious().setBytesDownloaded(getBytesDownloaded());
        getPrevious().setTotalSize(getTotalSize());
        if (copySpeed) {
            getPrevious().setSpeed(getSpeed());
        }
        if (copyThreads) {
            getPrevious().setThreads(getThreads());
        }
    }

    public int getProgress() {
        return Utils.getDownloadProgress(getBytesDownloaded(), getTotalSize());
    }

    @Override
	public long getSpeed() {
		return speed;
	}

	@Override
	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public long getThreads() {
		return threads;
	}

	public void setThreads(long threads) {
		this.threads = threads;
	}

    /**
     * Starts from a progress comparison and adds speed and thread comparisons only when asked; for
     * example a speed change alone returns false when checkingSpeed is false.
     */
    public boolean isProgressChanged(boolean checkingSpeed, boolean checkingThreads) {

        boolean progressChanged = getPrevious().getProgress() != getProgress();
        if (checkingSpeed) {
            progressChanged = progressChanged || getPrevious().getSpeed() != getSpeed();
        }
        if (checkingThreads) {
            progressChanged = progressChanged || getPrevious().getThreads() != getThreads();
        }
        return progressChanged;
    }

    public boolean isCreated() {
		return getStatus() == 2;
	}

	public boolean isQueued() {
		return getStatus() == 1;
	}

	public boolean isPaused() {
		return getStatus() == 4;
	}

	public boolean isReady() {
		return getStatus() == 0;
	}

	public boolean isRunning() {
		return getStatus() == 3;
	}

	public boolean isCompleted() {
		return getStatus() == 10;
	}

	public boolean isCancelled() {
		return getStatus() == 6;
	}

	public boolean isFailed() {
		return getStatus() == 5;
	}

	/**
	 * Every setter below persists immediately, so each status change costs one database update.
	 */
	public void setCreated() {
		setStatus(2);
		updateToDb();
	}

	public void setQueued() {
		setStatus(1);
		updateToDb();
	}

	public void setPaused() {
		setStatus(4);
		updateToDb();
	}

	public void setReady() {
		setStatus(0);
		updateToDb();
	}

	public void setRunning() {
		setStatus(3);
		updateToDb();
	}

	public void setCompleted() {
		setStatus(10);
		updateToDb();
	}

	public void setCancelled() {
		setStatus(6);
		updateToDb();
	}

	public void setFailed() {
		setStatus(5);
		updateToDb();
	}

	public void updateToDb() {
		DbHelper.getInstance().updateFileDownload(this);
	}

	@Override
	public String toString() {
		return new StringBuilder("FileDownload [threads=")
			.append(threads)
			.append(", completed=")
			.append(getBytesDownloaded())
			.append(", total=")
			.append(getTotalSize())
			.append(", speed=")
			.append(getSpeed())
			.append("]")
			.toString();
	}
}
