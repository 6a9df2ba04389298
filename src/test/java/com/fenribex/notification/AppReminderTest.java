/*
 * Follows the daily reminder from end to end. Starting the app schedules an alarm aimed at
 * AlarmReceiver. Moving the clock forward a day and firing that alarm posts notification 2. That
 * notification's content intent, started again, lands on MainActivity and stores ALARM_TYPE_A1's
 * code under notification_alarm_type.
 */
package com.fenribex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.fenribex.AlarmReceiver;
import com.fenribex.AppRunner;
import com.fenribex.MainActivity;
import com.fenribex.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppReminderTest {

    @Test
    public void startSchedulesTheReminderWhoseNotificationOpensTheApp() {
        AppRunner runner = new AppRunner();
        runner.start(runner.launchIntent(null));
        // The alarm is read only after this run, so whatever the start-up work schedules is
        // already in place.
        runner.run(20_000, false);

        ShadowAlarmManager alarms = shadowOf(runner.app.getSystemService(AlarmManager.class));
        // This takes the earliest pending alarm. Its PendingIntent's saved intent names the
        // component it will reach.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // A day later the alarm goes off and reaches AlarmReceiver through the manifest.
        ShadowSystemClock.advanceBy(Duration.ofHours(24));
        alarms.fireAlarm(alarm);
        runner.run(0, false);

        // The reminder is posted under notification id 2.
        Notification reminder = shadowOf(runner.app.getSystemService(NotificationManager.class)).getNotification(2);
        // The notification's content intent is started directly below, just as a tap on the
        // notification would start it.
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals("fenribex.intent.action.REMINDER", open.getAction());
        runner.start(open);
        runner.run(20_000, false);
        assertTrue(runner.top() instanceof MainActivity);
        assertEquals(AppReminder.AlarmType.ALARM_TYPE_A1.getCode(),
                PreferencesUtils.getInt(runner.app, "notification_alarm_type", 0));
    }
}
