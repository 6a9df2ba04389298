/*
 * Every callback receives the DownloadType, so one listener can handle several download kinds.
 * getProgressReadLevels returns an array, so a listener may ask for more than one level.
 */
package com.fenribex.download;

/**
 * Receives DownloadManager's progress, state and list changes; listeners are matched by getId().
 */
public interface DownloadListener {

    String getId();

    ProgressReadLevel[] getProgressReadLevels();

    void onItemProgressUpdated(DownloadType downloadType, DownloadItem downloadItem);

    void onItemStateChanged(DownloadType downloadType, DownloadItem downloadItem);

    void onListChanged(DownloadType downloadType);
}
