/*
 * Byte counts take boxed Longs and may be set to null, while speed is a primitive long and cannot
 * be.
 */
package com.fenribex.download.core;

/**
 * Progress of a running download, as the download tasks report it.
 */
public interface DownloadProgress {

    void setBytesDownloaded(Long bytesDownloaded);

    void setTotalSize(Long totalSize);

    long getSpeed();

    void setSpeed(long speed);
}
