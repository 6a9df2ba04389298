/*
 * Holds one TORRENT_FILE_ENTITY row as nullable boxed fields, which TorrentFileEntityDao binds on
 * write and fills on read. Every field is public and also has a getter and setter, so both routes
 * change the same state.
 */
package com.fenribex.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Row object for TORRENT_FILE_ENTITY.
 */
public class TorrentFileEntity implements Serializable {

    public Long id;
    /**
     * Plain INTEGER column: the table declares no foreign key, so the database never checks that
     * the value matches an existing row.
     */
    public Long torrentDownloadId;
    public Integer orderNumber;
    public String fileName;
    public Long bytesDownloaded;
    public Long size;

    public TorrentFileEntity() {

    }

    public TorrentFileEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the argument order in TorrentFileEntityDao.readEntity. id and
     * torrentDownloadId are both Long, as are bytesDownloaded and size, so swapping either pair
     * still compiles but stores values in the wrong fields.
     */
    public TorrentFileEntity(Long id, Long torrentDownloadId, Integer orderNumber, String fileName, Long bytesDownloaded, Long size) {
        this.id = id;
        this.torrentDownloadId = torrentDownloadId;
        this.orderNumber = orderNumber;
        this.fileName = fileName;
        this.bytesDownloaded = bytesDownloaded;
        this.size = size;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTorrentDownloadId() {
        return torrentDownloadId;
    }

    public void setTorrentDownloadId(Long torrentDownloadId) {
        this.torrentDownloadId = torrentDownloadId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public void setBytesDownloaded(Long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
