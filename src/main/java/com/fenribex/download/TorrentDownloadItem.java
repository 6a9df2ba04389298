/*
 * Adapts a TorrentDownload record to the DownloadItem interface. The torrent file name and URL
 * serve as the item's name and URL, and status changes are written back to the database. The
 * per-file array is held only on this item and is not part of that database write.
 */
package com.fenribex.download;

import com.fenribex.db.DbHelper;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;

public class TorrentDownloadItem extends DownloadItem {
    public TorrentDownload torrentDownload;
    /**
     * This array stays null until setTorrentFiles is called.
     */
    public TorrentFileDownload[] torrentFiles;

    public TorrentDownloadItem(TorrentDownload torrentDownload) {
        this.torrentDownload = torrentDownload;
    }

    @Override
    public int getDownloadStatus() {
        // Returns -1 when no record is attached. The other getters dereference torrentDownload
        // directly, so they need a record.
        return this.torrentDownload != null ? this.torrentDownload.getStatus() : -1;
    }

    @Override
    public String getFileName() {
        return this.torrentDownload.getTorrentFileName();
    }

    @Override
    public String getFileUrl() {
        return this.torrentDownload.getTorrentUrl();
    }

    @Override
    public Long getItemId() {
        return this.torrentDownload.getId();
    }

    public String getLocalPath() {
        return this.torrentDownload.getLocalPath();
    }

    public TorrentDownload getTorrentDownload() {
        return torrentDownload;
    }

    public TorrentFileDownload[] getTorrentFiles() {
        return torrentFiles;
    }

    @Override
    public DownloadType getType() {
        return DownloadType.TORRENT;
    }

    /**
     * The database is written only when the status differs from the stored one, so repeated
     * identical updates cost nothing.
     */
    @Override
    public void setDownloadStatus(int status) {
        if (torrentDownload.getStatus() != status) {
            torrentDownload.setStatus(status);
            DbHelper.getInstance().updateTorrentDownload(torrentDownload);
        }
    }

    public void setTorrentFiles(TorrentFileDownload[] torrentFiles) {
        this.torrentFiles = torrentFiles;
    }

    @Override
    public String toString() {
        return "TorrentDownloadItem [url=" + getFileUrl() + ", fileName=" + getFileName()
                + "]";
    }
}
