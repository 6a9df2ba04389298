/*
 * Adapts a FileDownload record to the DownloadItem interface. Name, URL, id and path are read from
 * the record, and status changes are written back to the database. The login credentials live only
 * on this item; FileDownloadProcessor hands them to the task as login and password.
 */
package com.fenribex.download;

import com.fenribex.db.DbHelper;
import com.fenribex.download.core.FileDownload;

public class FileDownloadItem extends DownloadItem {
    public FileDownload fileDownload;
    public String userName;
    public String password;

    public FileDownloadItem(FileDownload fileDownload) {
        this.fileDownload = fileDownload;
    }

    @Override
    public int getDownloadStatus() {
        // Returns -1 when no record is attached. The other getters dereference fileDownload
        // directly, so they need a record.
        return this.fileDownload != null ? this.fileDownload.getStatus() : -1;
    }

    public FileDownload getFileDownload() {
        return fileDownload;
    }

    @Override
    public String getFileName() {
        return this.fileDownload.getFileName();
    }

    @Override
    public String getFileUrl() {
        return this.fileDownload.getFileUrl();
    }

    @Override
    public Long getItemId() {
        return this.fileDownload.getId();
    }

    public String getLocalPath() {
        return this.fileDownload.getLocalPath();
    }

    public String getPassword() {
        return password;
    }

    @Override
    public DownloadType getType() {
        return DownloadType.FILE;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The database is written only when the status actually changes, so repeating the same status
     * costs no update.
     */
    @Override
    public void setDownloadStatus(int status) {
        if (fileDownload.getStatus() != status) {
            fileDownload.setStatus(status);
            DbHelper.getInstance().updateFileDownload(fileDownload);
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "FileDownloadItem [url=" + getFileUrl() + ", fileName=" + getFileName()
                + "]";
    }
}
