/*
 * Kind of a download, either a plain file or a torrent.
 */
package com.fenribex.download;

public enum DownloadType {
    FILE,
    TORRENT
}
