/*
 * Holds one torrent download as nullable fields: the torrent URL and file name, when it was added
 * and finished, byte progress, local path and a deleted flag. It matches FileDownloadEntity
 * without the MIME and file type, and likewise exposes each field both publicly and through a
 * getter and setter.
 */
package com.fenribex.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Row object for TORRENT_DOWNLOAD_ENTITY.
 */
public class TorrentDownloadEntity implements Serializable {

    /**
     * Null for an object not yet given a key; the id constructor sets only this field and leaves
     * the rest null.
     */
    public Long id;
    public Integer status;
    public String torrentUrl;
    public String torrentFileName;
    /**
     * Plain Date objects; nothing in this class requires finished to be set or to come after
     * added.
     */
    public Date added;
    public Date finished;
    /**
     * Long wrappers, so either count can be null and must be checked before it is unboxed for
     * arithmetic.
     */
    public Long bytesDownloaded;
    public Long totalSize;
    public String localPath;
    /**
     * A Boolean wrapper with three states: null, true and false.
     */
    public Boolean deleted;

    public TorrentDownloadEntity() {

    }

    public TorrentDownloadEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional; swapping the two Date or the two Long parameters still compiles,
     * so callers must keep to the declared order.
     */
    public TorrentDownloadEntity(Long id, Integer status, String torrentUrl, String torrentFileName, Date added, Date finished, Long bytesDownloaded, Long totalSize, String localPath, Boolean deleted) {
        this.id = id;
        this.status = status;
        this.torrentUrl = torrentUrl;
        this.torrentFileName = torrentFileName;
        this.added = added;
        this.finished = finished;
        this.bytesDownloaded = bytesDownloaded;
        this.totalSize = totalSize;
        this.localPath = localPath;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTorrentUrl() {
        return torrentUrl;
    }

    public void setTorrentUrl(String torrentUrl) {
        this.torrentUrl = torrentUrl;
    }

    public String getTorrentFileName() {
        return torrentFileName;
    }

    public void setTorrentFileName(String torrentFileName) {
        this.torrentFileName = torrentFileName;
    }

    public Date getAdded() {
        return added;
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    public Date getFinished() {
        return finished;
    }

    public void setFinished(Date finished) {
        this.finished = finished;
    }

    public Long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public void setBytesDownloaded(Long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
