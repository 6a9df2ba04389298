/*
 * Holds one row of the file-download table: the source URL and name, MIME and file type, when it
 * was added and finished, byte progress, local path and a deleted flag. All fields are nullable
 * wrappers that FileDownloadEntityDao reads from a cursor and binds to SQL statements, through the
 * getters and setters below.
 */
package com.fenribex.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * Row object for FILE_DOWNLOAD_ENTITY.
 */
public class FileDownloadEntity implements Serializable {

    /**
     * Null until inserted; the DAO then sets it to the new row id.
     */
    public Long id;
    /**
     * An Integer stored in an INTEGER column; null and 0 stay distinct in the table.
     */
    public Integer status;
    public String fileUrl;
    public String fileName;
    public String mimeType;
    public String fileType;
    /**
     * added and finished are persisted as millisecond counts; nothing here ties them, so finished
     * may be null while added is set.
     */
    public Date added;
    public Date finished;
    /**
     * Both byte counts are Long, so values beyond Integer.MAX_VALUE fit; either may be null, so
     * callers must check before unboxing.
     */
    public Long bytesDownloaded;
    public Long totalSize;
    public String localPath;
    /**
     * A three-state Boolean, null, true or false, stored as NULL, 1 or 0.
     */
    public Boolean deleted;

    public FileDownloadEntity() {

    }

    public FileDownloadEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the table's column order, which readEntity depends on.
     */
    public FileDownloadEntity(Long id, Integer status, String fileUrl, String fileName, String mimeType, String fileType, Date added, Date finished, Long bytesDownloaded, Long totalSize, String localPath, Boolean deleted) {
        this.id = id;
        this.status = status;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.fileType = fileType;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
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
