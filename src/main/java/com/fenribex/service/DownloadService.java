/*
 * Android service that hosts the download engine for bound clients. Creating it starts native
 * initialization, loads saved downloads and starts the worker threads. When the last client
 * unbinds, it moves to the foreground with a notification; when a client rebinds, it leaves the
 * foreground again. The static running flag reflects whether an instance currently exists.
 */
package com.fenribex.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.fenribex.MainApplication;
import com.fenribex.download.DownloadFacade;
import com.fenribex.jni.Wrapper;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;

public class DownloadService extends Service {
    public static boolean running;

    public final IBinder binder = new LocalBinder();

    public volatile int lastStartId;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.i("mg_download_service", "Service onBind()");
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("mg_download_service", "Service started");
        running = true;
        // Native initialization runs on its own thread, so loading downloads and starting threads
        // does not wait for it to finish.
        Utils.startThread(() -> Wrapper.initialize(MainApplication.getContext()));
        DownloadFacade.loadAllExistingDownloads();
        DownloadFacade.runThreads();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("mg_download_service", "Service stopped");
        running = false;
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.i("mg_download_service", "Service onRebind()");
        // A client has returned, so the foreground notification is removed and the notification
        // manager is told to match.
        stopForeground(true);
        DownloadFacade.getDownloadNotificationManager().leaveForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept so stopService can call stopSelf with the newest id. That call stops the service
        // only if no later start request has arrived.
        lastStartId = startId;
        Logger.i("mg_download_service", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.i("mg_download_service", "Service onUnbind()");
        // The service goes to the foreground only if the manager supplies a notification.
        // Returning true makes a later client reconnect through onRebind instead of onBind.
        final Notification notification = DownloadFacade.getDownloadNotificationManager()
                .goForeground();
        if (notification != null) {
            startForeground(1, notification);
        }
        return true;

    }

    public void stopService() {
        stopSelf(lastStartId);
    }

    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

}
