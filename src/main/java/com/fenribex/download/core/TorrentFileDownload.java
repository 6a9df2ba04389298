/*
 * Tracks one file inside a torrent, keeping a lazily created snapshot of bytes and size so
 * isProgressChanged can report when the computed progress differs; copy refreshes that snapshot
 * and updateToDb persists the file through DbHelper.
 */
package com.fenribex.download.core;

import com.fenribex.dao.TorrentFileEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.util.Utils;

public class TorrentFileDownload extends TorrentFileEntity {

	public TorrentFileDownload previous;
	
	private TorrentFileDownload getPrevious() {
		if (previous == null) {
			previous = new TorrentFileDownload();
		}
		return previous;
	}

	public synchronized void copy() {
		getPrevious().setBytesDownloaded(getBytesDownloaded());
		getPrevious().setSize(getSize());
	}
	
	public int getProgress() {
		return Utils.getDownloadProgress(getBytesDownloaded(), getSize());
	}

	/**
	 * Only progress is compared, so byte changes that leave getProgress unchanged report no
	 * change.
	 */
	public boolean isProgressChanged() {
		return getPrevious().getProgress() != getProgress(); 
	}
	
	public void updateToDb() {
		DbHelper.getInstance().updateTorrentFile(this);
	}

	@Override
	public String toString() {
		return new StringBuilder("TorrentFileDownload [filePath=")
			.append(getFileName())
			.append(", completed=")
			.append(getBytesDownloaded())
			.append(", total=")
			.append(getSize())
			.append("]")
			.toString();
	}
	
}
