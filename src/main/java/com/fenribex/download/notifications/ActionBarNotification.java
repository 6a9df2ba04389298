/*
 * Builds the ongoing download notification from a set of totals: the title carries the
 * active-download count, the text shows bytes, total and speed, and tapping it opens the splash
 * activity with an action chosen by the top download type. A static timestamp shared by all
 * instances fixes the notification's shown time until renewTimestamp replaces it. A static channel
 * is created once on Android O and later and reused.
 */
package com.fenribex.download.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenribex.SplashScreenActivity;
import com.fenribex.download.DownloadType;
import com.fenribex.util.Utils;
import com.viralman.R;

import java.util.Calendar;

public class ActionBarNotification {

    public int activeDownloads;
    public DownloadType downloadType;
    public long downloaded;
    public long total;
    public long speed;
    public int progress;
    /**
     * Static, so notifications built without renewing keep the same shown time across instances;
     * zero means not yet set.
     */
    public static long timestamp;

    public static NotificationChannel channel;

    public ActionBarNotification(int activeDownloads, DownloadType downloadType, long downloaded, long total, long speed, int progress) {
        super();
        this.activeDownloads = activeDownloads;
        this.downloadType = downloadType;
        this.downloaded = downloaded;
        this.total = total;
        this.speed = speed;
        this.progress = progress;
    }

    public void renewTimestamp() {
        ActionBarNotification.timestamp = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * A null download type leaves the intent without an action, so the activity opens with its
     * default behaviour.
     */
    public Notification build(Context context) {

        Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
        if (downloadType != null) {
            switch (downloadType) {
                case FILE: notificationIntent.setAction("fenribex.intent.action.OPEN_FILE_DOWNLOADS"); break;
                case TORRENT: notificationIntent.setAction("fenribex.intent.action.OPEN_TORRENT_DOWNLOADS"); break;
            }
        }
        // FLAG_UPDATE_CURRENT lets an existing matching PendingIntent be updated in place rather
        // than kept stale.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Resources resources = context.getResources();

        // A total of zero or below means the size is unknown: the text then shows downloaded bytes
        // and speed, or stays empty if nothing has arrived yet; otherwise it shows downloaded of
        // total with speed.
        boolean progressIndeterminate = total <= 0;
        String downloadedStr = Utils.formatProgress(context, downloaded, progress, progressIndeterminate);
        String speedStr = Utils.formatSpeed(speed);
        String title = resources.getString(R.string.msg_download_notification_title, activeDownloads);
        String text;
        if (progressIndeterminate) {
            if (downloaded > 0) {
                text = resources.getString(R.string.msg_download_notification_text, downloadedStr, speedStr);
            } else {
                text = "";
            }
        } else {
            String totalStr = Utils.formatSize(context, total);
            text = resources.getString(R.string.msg_download_notification_text_of, downloadedStr, totalStr, speedStr);
        }

        // The first build ever sets the shared timestamp, so setWhen never receives zero.
        if (timestamp == 0) {
            renewTimestamp();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNotificationChannelId(context))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(timestamp);
        // The bar is drawn only while something is active, on a scale of 100; zero speed makes it
        // indeterminate, so a stalled download shows an animated bar instead of a fixed fraction.
        if (activeDownloads > 0) {
            boolean indeterminate = speed == 0;
            builder.setProgress(100, progress, indeterminate);
        }
        return builder.build();

    }

    /**
     * Below Android O, where channels do not exist, returns an empty id. Synchronized, so
     * concurrent first calls create the channel once; if the NotificationManager is null, the
     * channel object is still cached but not registered.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public synchronized static String getNotificationChannelId(Context context) {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (channel == null) {
                channel = new NotificationChannel("cidFDM", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            channelId = channel.getId();
        }
        return channelId;
    }


}
