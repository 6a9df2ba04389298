/*
 * A mutable holder for a combined view of downloads: a count of active ones, a download type,
 * bytes downloaded, total bytes and speed. Each value is a public field with a getter and a
 * setter, and the class holds no logic.
 */
package com.fenribex.download;

public class DownloadsSnapshot {
    public int activeDownloads;
    public DownloadType topDownloadType;
    public long downloaded;
    public long total;
    public long speed;

    public int getActiveDownloads() {
        return activeDownloads;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getSpeed() {
        return speed;
    }

    public DownloadType getTopDownloadType() {
        return topDownloadType;
    }

    public long getTotal() {
        return total;
    }

    public void setActiveDownloads(int activeDownloads) {
        this.activeDownloads = activeDownloads;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setTopDownloadType(DownloadType topDownloadType) {
        this.topDownloadType = topDownloadType;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
