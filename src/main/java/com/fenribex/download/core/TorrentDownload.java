/*
 * Tracks a torrent download with live seeds, peers and speed beside the stored entity, plus a
 * lazily created previous snapshot that lets callers detect changes before copying new values into
 * it. Status checks compare the stored code, and each status setter stores a code and persists
 * through DbHelper's torrent update.
 */
package com.fenribex.download.core;

import com.fenribex.dao.TorrentDownloadEntity;
import com.fenribex.db.DbHelper;
import com.fenribex.util.Utils;

public class TorrentDownload extends TorrentDownloadEntity implements DownloadProgress {

	public long seeds;
	public long peers;
	public long speed;
	public TorrentDownload previous;
	
	private TorrentDownload getPrevious() {
		if (previous == null) {
			previous = new TorrentDownload();
		}
		return previous;
	}
	
	/**
	 * Bytes and total size are always copied; speed, and seeds together with peers, only when
	 * their flags are set.
	 */
	public synchronized void copy(boolean copySpeed, boolean copySeedsAndPeers) {
		getPrevious().setBytesDownloaded(getBytesDownloaded());
		getPrevious().setTotalSize(getTotalSize());
		if(copySpeed) {
			getPrevious().setSpeed(getSpeed());
		}
		if(copySeedsAndPeers) {
			getPrevious().setSeeds(getSeeds());
			getPrevious().setPeers(getPeers());
		}
	}
	
	@Override
	public long getSpeed() {
		return speed;
	}

	public int getProgress() {
		return Utils.getDownloadProgress(getBytesDownloaded(), getTotalSize());
	}

	private long getPeers() {
		return peers;
	}

	public void setPeers(long peers) {
		this.peers = peers;
	}
	
	public long getSeeds() {
		return seeds;
	}

	public void setSeeds(long seeds) {
		this.seeds = seeds;
	}

	@Override
	public void setSpeed(long speed) {
		this.speed = speed;
	}

	/**
	 * Always compares speed, seeds and peers as well as progress, so if copy ran with a flag
	 * false, the skipped values can still differ here and keep reporting a change.
	 */
	public boolean isProgressChanged() {
		return getPrevious().getProgress() != getProgress() 
			|| getPrevious().getSpeed() != getSpeed()
			|| getPrevious().getSeeds() != getSeeds()
			|| getPrevious().getPeers() != getPeers(); 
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
	 * Each setter writes the status and immediately persists the whole entity.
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
		DbHelper.getInstance().updateTorrentDownload(this);
	}

}
