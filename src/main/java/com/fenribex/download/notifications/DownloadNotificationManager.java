/*
 * Keeps the foreground download notification in step with download events and reacts to completed
 * downloads. goForeground builds the first notification from a downloads snapshot, sets the
 * foreground flag and registers a listener under this class's name; leaveForeground removes the
 * listener by that name and clears the flag. While the flag is set, each send method rebuilds the
 * notification from a fresh snapshot and shows it under id 1, renewing its timestamp on state and
 * list changes but not on progress ticks. Completed items also trigger an optional alert and
 * analytics tracking.
 */
package com.fenribex.download.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.fenribex.InstallSources;
import com.fenribex.MainApplication;
import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.dao.FileDownloadEntity;
import com.fenribex.dao.TorrentDownloadEntity;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.DownloadType;
import com.fenribex.download.DownloadsSnapshot;
import com.fenribex.download.FileDownloadItem;
import com.fenribex.download.ProgressReadLevel;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;
import com.viralman.R;

import java.net.URI;
import java.net.URISyntaxException;

public class DownloadNotificationManager {

    public Context context;
    public boolean foreground;

    public DownloadNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null and changes nothing when no download is active, so callers must handle a
     * missing notification. The listener asks only for task-level progress.
     */
    public Notification goForeground() {
        DownloadsSnapshot snapshot = DownloadFacade.getDownloadsSnapshot();
        if (snapshot.getActiveDownloads() == 0) {
            return null;
        }
        Notification notification = buildNotification(true);
        foreground = true;

        DownloadFacade.DownloadListenerImpl downloadListener = new DownloadFacade.DownloadListenerImpl(DownloadNotificationManager.class.getName(), new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS});
        DownloadFacade.addDownloadListener(downloadListener);
        return notification;
    }

    public void leaveForeground() {
        DownloadFacade.removeDownloadListener(DownloadNotificationManager.class.getName());
        foreground = false;
    }

    /**
     * Progress is derived from the snapshot's downloaded and total bytes; passing true resets the
     * shared shown time before building.
     */
    private Notification buildNotification(boolean newTimestamp) {

        DownloadsSnapshot snapshot = DownloadFacade.getDownloadsSnapshot();
        int activeDownloads = snapshot.getActiveDownloads();
        DownloadType downloadType = snapshot.getTopDownloadType();
        long downloaded = snapshot.getDownloaded();
        long total = snapshot.getTotal();
        long speed = snapshot.getSpeed();
        int progress = Utils.getDownloadProgress(downloaded, total);

        ActionBarNotification notification = new ActionBarNotification(activeDownloads, downloadType, downloaded, total, speed, progress);
        if (newTimestamp) {
            notification.renewTimestamp();
        }
        return notification.build(context);

    }

    /**
     * Progress ticks keep the old timestamp, so the notification's time does not jump on each
     * update.
     */
    public void sendItemProgressUpdated(DownloadType type, DownloadItem item) {
        if (foreground) {
            Utils.showNotification(context, 1, buildNotification(false));
        }
    }

    public void sendItemStateChanged(DownloadType type, DownloadItem item) {
        if (foreground) {
            Utils.showNotification(context, 1, buildNotification(true));
        }

        // The alert is shown only if the "alerts" preference is on; it defaults to off.
        if (item.isCompleted()) {
            // msg about finished downloads
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            boolean alert = sp.getBoolean("alerts", false);
            if (alert) {
                // With an activity visible, the message goes through a main-looper Handler: the
                // new thread sets arg1 to 1 and posts it, and the callback shows the message only
                // when arg1 is 1. Otherwise a system notification carries the file name.
                if (MainApplication.isActivityVisible()) {
                    final Message msg = new Message();

                    final Handler handler = new Handler(Looper.getMainLooper(), receivedMsg -> {
                        if (receivedMsg.arg1 == 1) {
                            Utils.showDownloadCompleteMessage(context, Utils.obtainFileName(item, true, true));
                        }
                        return false;
                    });

                    // create new thread to send message
                    new Thread() {
                        public void run() {
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                        }
                    }.start();
                } else {
                    Utils.showNotification(context, Utils.obtainFileName(item, true, true),
                            context.getResources().getString(R.string.msg_download_complete_text));
                }
            }

            // collect data for statistics
            try {
                trackDownload(type, item);
            } catch (Exception e) {
                Logger.e("mg", "", e);
            }
        }
    }

    public void sendItemsListChanged(DownloadType type) {
        if (foreground) {
            Utils.showNotification(context, 1, buildNotification(true));
        }
    }

    /**
     * Size comes from the entity's total size; a host is read from the URL only for file
     * downloads, and a malformed URL leaves it null so no source event is sent. Torrents also get
     * an extra event.
     */
    private void trackDownload(DownloadType type, DownloadItem item) {

        Long size = null;
        String host = null;
        switch (type) {
            case FILE:
                FileDownloadEntity fileDownload = ((FileDownloadItem) item).getFileDownload();
                if (fileDownload != null) {
                    size = fileDownload.getTotalSize();
                    String fileUrl = fileDownload.getFileUrl();
                    if (fileUrl != null) {
                        try {
                            URI uri = new URI(fileUrl);
                            host = uri.getHost();
                        } catch (URISyntaxException e) {
                            host = null;
                        }
                    }
                }
                break;
            case TORRENT:
                TorrentDownloadEntity torrentDownload = ((TorrentDownloadItem) item).getTorrentDownload();
                if (torrentDownload != null) {
                    size = torrentDownload.getTotalSize();
                }
        }

        String totalSizeStr;
        if (size == null) {
            totalSizeStr = "downloaded file: no data";
        } else {
            totalSizeStr = new StringBuilder("downloaded file: ").append(getTotalSizeString(size)).toString();
        }
        AnalyticsManager analyticsManager = new AnalyticsManager(context);
        analyticsManager.track("Downloaded file",
                "Downloaded files total",
                totalSizeStr);
        if (type == DownloadType.TORRENT) {
            analyticsManager.track("Downloaded file",
                    "Downloaded torrents", "");
        }

        if (host != null) {
            boolean hostFound = false;
            // The first source that the host equals or ends with, after a dot, wins. The dot stops
            // partial matches: "xexample.com" does not match "example.com". The last dot part is
            // then dropped, so "example.com" is tracked as "example".
            for (String src : InstallSources.instance.getAll()) {
                if (host.equals(src) || host.endsWith("." + src)) {
                    src = src.substring(0, src.lastIndexOf('.'));
                    analyticsManager.track("Downloaded file",
                            src, "");
                    hostFound = true;
                    break;
                }
            }
            // A host matching no install source is tracked as "Other"; a null host sends neither.
            if (!hostFound) {
                analyticsManager.track("Downloaded file",
                        "Other", "");
            }
        }
    }

    /**
     * Buckets the size by mebibytes, largest limit first, so the first exceeded limit wins: 150
     * MiB is not above 1000 or 500 but is above 100, giving "> 100 mb". The comparison is strict,
     * so exactly 1 MiB, zero or a negative size gives "< 1 mb".
     */
    private String getTotalSizeString(long totalSize) {

        for (int limit : new int[] {1000,500,100,50,10,5,4,3,2,1}) {
            // The long literal makes the product long, so 1000 times 1048576 is computed without
            // int overflow.
            if (totalSize > limit * 1048576L) {
                return "> " + limit + " mb";
            }
        }
        return "< 1 mb";
    }


}
