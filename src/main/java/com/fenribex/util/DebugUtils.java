/*
 * Debug helper that refreshes system memory info and asks the activity to open a new browser tab
 * for a fixed URL, first one second after the call and then every three seconds. The Timer is not
 * kept in any field, so nothing here stops the schedule.
 */
package com.fenribex.util;

import android.app.ActivityManager;
import android.content.Context;

import com.fenribex.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class DebugUtils {

    public static void openTabs(MainActivity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public synchronized void run() {
                activityManager.getMemoryInfo(memoryInfo);
                // addNewBrowserTab works on the UI, so the call is posted to the UI thread from
                // the Timer thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        activity.addNewBrowserTab("http://4shared.com/", false);
                    }
                });
            }
        }, 1000, 3000);

    }
}
