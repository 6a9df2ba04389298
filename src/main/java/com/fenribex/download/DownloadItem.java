/*
 * Base type for a download entry that keeps its state as an int code. The checks compare against 0
 * ready, 1 queued, 2 created, 3 running, 4 paused, 5 failed, 6 cancelled and 10 completed.
 */
package com.fenribex.download;

import android.net.Uri;

public abstract class DownloadItem {

	public abstract Long getItemId();

	public abstract DownloadType getType();

	public abstract String getFileName();

	public abstract String getFileUrl();

	public abstract int getDownloadStatus();

	public abstract void setDownloadStatus(int status);

	public boolean isQueued() {
		return getDownloadStatus() == 1;
	}

	public boolean isPaused() {
		return getDownloadStatus() == 4;
	}

	public boolean isCreated() {
		return getDownloadStatus() == 2;
	}

	public boolean isRunning() {
		return getDownloadStatus() == 3;
	}

	public boolean isCancelled() {
		return getDownloadStatus() == 6;
	}

	public boolean isReady() {
		return getDownloadStatus() == 0;
	}
	
	public boolean isCompleted() {
		return getDownloadStatus() == 10;
	}

	public boolean isFailed() {
		return getDownloadStatus() == 5;
	}

	public void setReady() {
		setDownloadStatus(0);
	}

	public void setCancelled() {
		setDownloadStatus(6);
	}

	public void setPaused() {
		setDownloadStatus(4);
	}

	public void setCompleted() {
		setDownloadStatus(10);
	}
	
	private void setQueued() {
		setDownloadStatus(1);
	}

	/**
	 * Synchronized on the item, so of two callers racing on a ready item only one gets true and
	 * moves it to 1; setQueued is private, so this is the only route to 1 within this class.
	 */
	public synchronized boolean checkReadyAndMarkQueued() {
		if (isReady()) {
			setQueued();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Example: a path of /a/b/file.zip has its last slash at index 4, so it is cut to /a/b/ and
	 * the returned URI ends there. A URI with no last path segment is returned whole.
	 */
	public String getDownloadSite() {
		Uri downloadUri = Uri.parse(getFileUrl());
		String downloadFileName = downloadUri.getLastPathSegment();
		String url = downloadUri.toString();
		if (downloadFileName != null) {
			String path = downloadUri.getEncodedPath();
			url = downloadUri.buildUpon().encodedPath(path.substring(0, path.lastIndexOf('/') + 1))
					.build().toString();
		}
		return url;
	}

}
