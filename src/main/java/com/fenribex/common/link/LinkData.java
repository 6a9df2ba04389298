/*
 * Holds what is known about a link to be downloaded: its address, file name, MIME type, size,
 * credentials and kind (HTML page, magnet link or torrent). It acts on the link by opening it in a
 * tab or queueing it for download. The four-argument constructor derives the kind flags from the
 * URL and MIME type, then fills in a file name where one can be inferred. save and load copy the
 * fields to and from a Bundle. Subclasses supply the message resources shown after queueing.
 */
package com.fenribex.common.link;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.fenribex.common.view.sections.TopAppSectionManager;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.download.DownloadFacade;
import com.fenribex.util.WebUtils;

import java.io.File;

public abstract class LinkData {

    public String url;
    public String fileName;
    public String mimeType;
    public long contentLength;

    public String userName;
    public String password;

    /**
     * True for an HTML MIME type; LinkProcessor then opens the link instead of downloading it
     * unless a save is forced.
     */
    public boolean html;

    public boolean magnetLink;
    public boolean torrent;

    public LinkData(String url, String fileName, String mimeType, long contentLength) {
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.contentLength = contentLength;

        html = WebUtils.isHtml(mimeType);
        magnetLink = WebUtils.isMagnetLink(url);
        // A magnet link always counts as a torrent; otherwise WebUtils decides from the URL and
        // MIME type.
        torrent =  magnetLink || WebUtils.isTorrent(url, mimeType);

        // Must run after the flags are set, because it reads magnetLink and torrent.
        guessFileName();
    }

    /**
     * Leaves every field at its default, to be filled through load or the setters.
     */
    public LinkData() {
    }

    /**
     * Fills only a missing name: a magnet link takes its display name, and a torrent given as a
     * local path or file URL takes a name guessed from the URL alone. Any other link keeps its
     * empty name, which makes LinkProcessor ask the server with a HEAD request.
     */
    private void guessFileName() {
        if (isFileNameEmpty()) {
            if (magnetLink) {
                fileName = WebUtils.getDisplayNameFromMagnetLink(url);
            } else if (torrent && (url.startsWith(File.separator) || URLUtil.isFileUrl(url))) {
                fileName = URLUtil.guessFileName(url, null, null);
            }
        }
    }

    public long getContentLength() {
        return contentLength;
    }

    public abstract int getFileAddedToQueueMsgId();

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPassword() {
        return password;
    }

    public abstract int getTorrentAddedToQueueMsgId();

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFileNameEmpty() {
        return TextUtils.isEmpty(fileName);
    }

    public boolean isHtml() {
        return html;
    }

    public boolean isMagnetLink() {
        return magnetLink;
    }

    public boolean isTorrent() {
        return torrent;
    }

    /**
     * Only keys present in the Bundle overwrite fields, so absent keys keep the current values;
     * html has no key and keeps whatever the instance already holds.
     */
    public void load(Bundle data) {
        if (data.containsKey("url")) {
            url = data.getString("url");
        }

        if (data.containsKey("fileName")) {
            fileName = data.getString("fileName");
        }

        if (data.containsKey("mimeType")) {
            mimeType = data.getString("mimeType");
        }

        if (data.containsKey("contentLength")) {
            contentLength = data.getLong("contentLength");
        }

        if (data.containsKey("userName")) {
            userName = data.getString("userName");
        }

        if (data.containsKey("password")) {
            password = data.getString("password");
        }

        if (data.containsKey("magnetLink")) {
            magnetLink = data.getBoolean("magnetLink");
        }

        if (data.containsKey("torrent")) {
            torrent = data.getBoolean("torrent");
        }
    }

    public void openLink(TopAppSectionsSupport topAppSectionsSupport) {
        TopAppSectionManager.openUrlInNewOrCurrentTab(topAppSectionsSupport, url);
    }

    /**
     * Null strings, a zero length and false flags are not written, so a later load leaves those
     * fields as they were; a length of -1 for an unknown size is still written.
     */
    public void save(Bundle data) {
        if (url != null) {
            data.putString("url", url);
        }

        if (fileName != null) {
            data.putString("fileName", fileName);
        }

        if (mimeType != null) {
            data.putString("mimeType", mimeType);
        }

        if (contentLength != 0) {
            data.putLong("contentLength", contentLength);
        }

        if (userName != null) {
            data.putString("userName", userName);
        }

        if (password != null) {
            data.putString("password", password);
        }

        if (magnetLink) {
            data.putBoolean("magnetLink", magnetLink);
        }

        if (torrent) {
            data.putBoolean("torrent", torrent);
        }
    }

    /**
     * A torrent is queued with the torrent downloader, a magnet link without a size, and any other
     * link as a plain file with its MIME type and credentials. A short toast with the subclass's
     * message follows in both cases.
     */
    public void saveLink(Context context) {
        if (torrent) {
            if (magnetLink) {
                DownloadFacade.queueTorrent(url, fileName);
            } else {
                DownloadFacade.queueTorrent(url, contentLength, fileName);
            }

            Toast.makeText(context, context.getResources().getString(getTorrentAddedToQueueMsgId()), Toast.LENGTH_SHORT).show();
        } else {
            DownloadFacade.queueFile(url, mimeType, contentLength, userName, password, fileName);
            Toast.makeText(context, context.getResources().getString(getFileAddedToQueueMsgId()), Toast.LENGTH_SHORT).show();
        }
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public void setMagnetLink(boolean magnetLink) {
        this.magnetLink = magnetLink;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTorrent(boolean torrent) {
        this.torrent = torrent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets both at once; LinkProcessor uses it to carry credentials over to a rebuilt LinkData.
     */
    public void setUserNameAndPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

}
