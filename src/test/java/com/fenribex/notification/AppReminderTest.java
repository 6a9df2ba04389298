package com.fenribex.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenribex.AlarmReceiver;
import com.fenribex.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppReminderTest {

    @Test
    public void startSchedulesTheReminderWhoseAlarmPostsTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        new AppReminder().onStart(context);

        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // A day later the alarm goes off and reaches AlarmReceiver through the manifest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24));
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        Notification reminder = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(2);
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals("fenribex.intent.action.REMINDER", open.getAction());
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(AppReminder.AlarmType.ALARM_TYPE_A1.getCode(), open.getIntExtra("alarm_type_code", 0));
    }
}
