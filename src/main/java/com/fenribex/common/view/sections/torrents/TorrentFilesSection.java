/*
 * Adds to the common section contract a setter for the torrent download item id.
 */
package com.fenribex.common.view.sections.torrents;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The files of one torrent download.
 */
public interface TorrentFilesSection extends TopAppSection {

    void setTorrentDownloadItemId(long downloadItemId);
}
