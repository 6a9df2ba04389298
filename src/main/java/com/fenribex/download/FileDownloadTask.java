/*
 * A plain URL download task. It passes "url" as the URL option name and picks a free target name
 * before creation so an existing file is not reused. It also adds cookie, login and password
 * options when they are set. FileDownloadProcessor uses readProgress to fill a FileDownload from
 * the native task.
 */
package com.fenribex.download;

import com.fenribex.download.core.FileDownload;

import java.io.File;
import java.util.Locale;

public class FileDownloadTask extends DownloadTask {
    public String cookies;
    public String login;
    public String password;

    public FileDownloadTask(String url, String downloadPath, String fileName, String cookies,
            String login, String password) {
        super("url", url, downloadPath, fileName);

        this.cookies = cookies;
        this.login = login;
        this.password = password;
    }

    // Picks a file name not yet taken in the target directory, as "name (n).ext"
    @Override
    public void beforeCreate() {
        File dir = new File(downloadPath);

        // If the directory can't be created and does not exist, fileName is left unchanged.
        if (dir.mkdirs() || dir.isDirectory()) {
            String baseName = fileName;
            String ext = "";
            // Only the last dot splits name and extension, so "a.tar.gz" becomes "a.tar (1).gz",
            // and a name with no dot gets no extension.
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex >= 0) {
                baseName = fileName.substring(0, dotIndex);
                ext = fileName.substring(dotIndex);
            }

            String newName = fileName;
            // Candidates run from "name (1).ext" upwards, and the first free one is used.
            for (int i = 1; ; i++) {
                if (!new File(dir, newName).exists()) {
                    break;
                }

                newName = String.format(Locale.getDefault(), "%s (%d)%s", baseName, i, ext);
            }

            // The chosen name replaces fileName, which create() then sends as the "filename"
            // option.
            fileName = newName;
        }
    }

    @Override
    public DownloadType getType() {
        return DownloadType.FILE;
    }

    /**
     * The flags go to fileDownload.copy before the native reads. After that, fullProgress decides
     * whether speed is read and threadsInfo whether the thread count is read.
     */
    public void readProgress(FileDownload fileDownload, boolean fullProgress, boolean threadsInfo) {
        fileDownload.copy(fullProgress, threadsInfo);

        this.readTaskProgress(fileDownload, fullProgress);

        if (threadsInfo) {
            this.readTaskThreads(fileDownload);
        }
    }

    @Override
    public long setTaskOptions(long optionsRef) {
        // Each credential option is sent only when non-null and non-empty, so blank values never
        // reach the native task.
        if (cookies != null && !cookies.isEmpty()) {
            DownloadTask.setOptionS(optionsRef, "cookie", cookies);
        }

        if (login != null && !login.isEmpty()) {
            DownloadTask.setOptionS(optionsRef, "login", login);
        }

        if (password != null && !password.isEmpty()) {
            DownloadTask.setOptionS(optionsRef, "password", password);
        }

        return super.setTaskOptions(optionsRef);
    }
}
