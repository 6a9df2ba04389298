/*
 * Receives alarm broadcasts and passes the context and intent unchanged to a new AppReminder, so
 * no reminder state is kept here between alarms.
 */
package com.fenribex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenribex.notification.AppReminder;

/**
 * Target of the reminder's alarms: hands each one to the app's reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new AppReminder().onAlarmReceive(context, intent);
    }
}
