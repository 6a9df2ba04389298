/*
 * Drives a chain of reminder notifications timed on the elapsed-realtime clock. onStart records a
 * start time and, when nothing is stored yet, schedules the START alarm. onAlarmReceive checks a
 * fired alarm against that start time, the stored scheduled type and any clicked notification,
 * then schedules the next type and shows a notification for it. onNotification records the clicked
 * type and either cancels the chain for B types or schedules the next step. The three methods
 * share state only through preference keys for start time, scheduled time and type, and clicked
 * type; subclasses supply the icon and per-type text resources.
 */
package com.fenribex.common.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.fenribex.AlarmReceiver;
import com.fenribex.SplashScreenActivity;
import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.util.Logger;
import com.fenribex.util.PreferencesUtils;
import com.fenribex.util.Utils;

import java.util.Calendar;

public abstract class AppReminder {

	/**
	 * Each constant carries a numeric code, which is what intents and preferences store, and a
	 * delay in hours: 24 for START and the A types, 48 for the B types.
	 */
	public enum AlarmType {

		ALARM_TYPE_START(1, 24),
		ALARM_TYPE_A1(2, 24),
		ALARM_TYPE_A2(3, 24),
		ALARM_TYPE_A3(4, 24),
		ALARM_TYPE_B1(5, 48),
		ALARM_TYPE_B2(6, 48),
		ALARM_TYPE_B3(7, 48);

		/**
		 * Linear search over all constants; any unknown code, including the 0 used as the default
		 * for a missing extra or preference, gives null, which callers treat as absent or invalid.
		 */
		public static AlarmType getByCode(int code) {
			for (AlarmType alarmType : AlarmType.values()) {
				if (code == alarmType.getCode()) {
					return alarmType;
				}
			}
			return null;
		}

		public int code;
		public int delayHours;

		AlarmType(int code, int delayHours) {
			this.code = code;
			this.delayHours = delayHours;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Converts hours to milliseconds; the trailing 1000L makes the product a long. For 48
		 * hours: 48 * 60 * 60 * 1000 = 172,800,000 ms.
		 */
		public long getDelay() {
			return delayHours * 60 * 60 * 1000L;
		}

		/**
		 * Used for analytics labels, e.g. ALARM_TYPE_B2 becomes B2.
		 */
		public String getTitle() {
			return name().replace("ALARM_TYPE_", "");
		}

	}

	/**
	 * The tap intent carries the alarm code so onNotification can tell which reminder was tapped;
	 * with request code 0 and FLAG_UPDATE_CURRENT, reminders share one PendingIntent whose extras
	 * are replaced by the latest build.
	 */
	private Notification buildNotification(Context context, AlarmType alarmType) {
		Intent mainActivityIntent = new Intent(context, SplashScreenActivity.class);
		mainActivityIntent.setAction("fenribex.intent.action.REMINDER");
		mainActivityIntent.putExtra("alarm_type_code", alarmType.getCode());
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		String contentTitle = context.getString(getNotificationTitleId(alarmType));
		String contentText = context.getString(getNotificationTextId(alarmType));

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
		builder.setSmallIcon(getNotificationDrawableId());
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(true);
		builder.setWhen(Calendar.getInstance().getTimeInMillis());
		return builder.build();
	}

	/**
	 * The intent has no extras, but PendingIntent matching ignores extras, so the same component
	 * and request code 0 find the alarm armed by scheduleAlarm; alarmType is only logged.
	 */
	private void cancelAlarm(Context context, AlarmType alarmType) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		Logger.i("AppReminder", "Camceled alarm " + alarmType);
	}

	/**
	 * Transition table for the chain. From START the download flag picks the B or A branch.
	 * Without a click, A1 goes to A2 to A3 and B1 to B2 to B3, and A3 and B3 repeat. With a click,
	 * A types return to START and B types give null, which callers treat as the end of the chain.
	 */
	private AlarmType getNextAlarmType(AlarmType alarmType, boolean downloadsExists, boolean onNotification) {
		AlarmType result = null;
		switch (alarmType) {
		case ALARM_TYPE_START:
			result = downloadsExists ? AlarmType.ALARM_TYPE_B1 : AlarmType.ALARM_TYPE_A1;
			break;
		// a click on an A notification restarts the cycle
		case ALARM_TYPE_A1:
			if (!onNotification) {
				result = AlarmType.ALARM_TYPE_A2;
			} else {
				result = AlarmType.ALARM_TYPE_START;
			}
			break;
		case ALARM_TYPE_A2:
			if (!onNotification) {
				result = AlarmType.ALARM_TYPE_A3;
			} else {
				result = AlarmType.ALARM_TYPE_START;
			}
			break;
		case ALARM_TYPE_A3:
			if (!onNotification) {
				result = AlarmType.ALARM_TYPE_A3;
			} else {
				result = AlarmType.ALARM_TYPE_START;
			}
			break;
		case ALARM_TYPE_B1:
			if (!onNotification) {
				result = AlarmType.ALARM_TYPE_B2;
			}
			break;
		case ALARM_TYPE_B2:
			if (!onNotification) {
				result = AlarmType.ALARM_TYPE_B3;
			}
			break;
		case ALARM_TYPE_B3:
			if (!onNotification) {
				result = AlarmType.ALARM_TYPE_B3;
			}
			break;
		}
		return result;
	}

	/**
	 * Stores the absolute fire time and type before arming, so onStart and onAlarmReceive can see
	 * what is pending. Because every call uses the same PendingIntent identity, set replaces any
	 * earlier alarm and only one reminder is pending at a time.
	 */
	private void scheduleAlarm(Context context, AlarmType alarmType, long delay) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("alarm_type_code", alarmType.getCode());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		long alarmTime = SystemClock.elapsedRealtime() + delay;
		// 0 means "nothing scheduled", so it is never stored
		PreferencesUtils.putLong(context, "scheduled_alarm_time", alarmTime == 0 ? 1 : alarmTime);
		PreferencesUtils.putInt(context, "scheduled_alarm_type", alarmType.getCode());
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, alarmTime, pendingIntent);
		Logger.i("AppReminder", "Scheduled alarm " + alarmType + " at " + alarmTime + " ms RT");
	}

	public abstract int getNotificationDrawableId();

	public abstract int getNotificationTextId(AlarmType alarmType);

	public abstract int getNotificationTitleId(AlarmType alarmType);

	public void onAlarmReceive(Context context, Intent intent) {
		int alarmTypeCode = intent.getIntExtra("alarm_type_code", 0);
		Logger.i("AppReminder", "onAlarmReceive(), alarmTypeCode = " + alarmTypeCode);

		AlarmType alarmType = AlarmType.getByCode(alarmTypeCode);
		if (alarmType == null) {
			Logger.i("AppReminder", "Received alarm with invalid code");
			return;
		}

		// With no stored start time, now becomes the start, so the gap below is 0 and the alarm is
		// pushed back by its full delay.
		long currentTime = SystemClock.elapsedRealtime();
		long startTime = PreferencesUtils.getLong(context, "start_time", 0);
		if (startTime <= 0) {
			PreferencesUtils.putLong(context, "start_time", currentTime);
			startTime = currentTime;
		}
		long timeDiff = currentTime - startTime;
		// Rejects alarms that fire too soon after the start time: an A1 alarm (24 h) arriving 20 h
		// after start is rescheduled for the remaining 4 h. Math.abs also covers a start time
		// later than now, since elapsed realtime restarts from zero at boot.
		if (Math.abs(timeDiff) < alarmType.getDelay()) {
			Logger.i("AppReminder", "Alarm time diff less then min required, reset");
			long newDelay = alarmType.getDelay() - Math.abs(timeDiff);
			scheduleAlarm(context, alarmType, newDelay);
			return;
		}

		boolean alarmValid = false;
		boolean stopCondition = false;

		AlarmType scheduledAlarmType = AlarmType.getByCode(PreferencesUtils.getInt(context, "scheduled_alarm_type", 0));
		if (scheduledAlarmType == null) {
			Logger.i("AppReminder", "Alarm type not set");
			return;
		}
		AlarmType notificationAlarmType = AlarmType.getByCode(PreferencesUtils.getInt(context, "notification_alarm_type", 0));
		// An alarm is accepted when it is the scheduled type or a later one in the same branch;
		// scheduled A1 accepts A1, A2 or A3, but not START or any B type.
		switch (scheduledAlarmType) {
		case ALARM_TYPE_START:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_START;
			break;
		case ALARM_TYPE_A1:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_A1 ||
					alarmType == AlarmType.ALARM_TYPE_A2 ||
					alarmType == AlarmType.ALARM_TYPE_A3;
			break;
		case ALARM_TYPE_A2:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_A2 ||
					alarmType == AlarmType.ALARM_TYPE_A3;
			break;
		case ALARM_TYPE_A3:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_A3;
			break;
		case ALARM_TYPE_B1:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_B1 ||
					alarmType == AlarmType.ALARM_TYPE_B2 ||
					alarmType == AlarmType.ALARM_TYPE_B3;
			break;
		case ALARM_TYPE_B2:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_B2 ||
					alarmType == AlarmType.ALARM_TYPE_B3;
			break;
		case ALARM_TYPE_B3:
			alarmValid = alarmType == AlarmType.ALARM_TYPE_B3;
			break;
		}
		// A tap recorded by onNotification overrides the check above: START rejects, A types
		// accept, and B types accept but end the chain. The marker is reset to 0 so it affects
		// only this one alarm.
		if (notificationAlarmType != null) {
			switch (notificationAlarmType) {
			case ALARM_TYPE_START:
				alarmValid = false;
				break;
			case ALARM_TYPE_A1:
			case ALARM_TYPE_A2:
			case ALARM_TYPE_A3:
				alarmValid = true;
				break;
			case ALARM_TYPE_B1:
			case ALARM_TYPE_B2:
			case ALARM_TYPE_B3:
				alarmValid = true;
				stopCondition = true;
				break;
			}
			PreferencesUtils.putInt(context, "notification_alarm_type", 0);
		}
		if (!alarmValid) {
			Logger.i("AppReminder", "Alarm is invalid, " + alarmType + ", " + scheduledAlarmType + ", "
					+ notificationAlarmType);
			return;
		}
		if (stopCondition) {
			Logger.i("AppReminder", "Stop condition reached, stop");
			return;
		}

		// A single file or torrent download is enough to send START onto the B branch.
		int fileDownloadCounter = PreferencesUtils.getInt(context, "file_download_counter", 0);
		int torrentDownloadCounter = PreferencesUtils.getInt(context, "torrent_download_counter", 0);
		boolean downloadsExists = fileDownloadCounter + torrentDownloadCounter >= 1;
		Logger.i("AppReminder", "Download counter: " + (fileDownloadCounter + torrentDownloadCounter));

		// The notification is built for the next type, not the received one, so its tap reports
		// the next type's code; the next alarm is armed before the notification is shown.
		AlarmType nextAlarmType = getNextAlarmType(alarmType, downloadsExists, false);
		if (nextAlarmType == null) {
			Logger.i("AppReminder", "Next alarm does not exist, stop");
			return;
		}
		long nextAlarmDelay = nextAlarmType.getDelay();
		scheduleAlarm(context, nextAlarmType, nextAlarmDelay);
		Notification notification = buildNotification(context, nextAlarmType);
		Utils.showNotification(context, 2, notification);
		new AnalyticsManager(context).track("Notification", nextAlarmType.getTitle() + " sent", "");
	}

	/**
	 * Handles a tap on a reminder; the saved type is consumed by the next onAlarmReceive call.
	 */
	public void onNotification(Context context, Intent intent) {
		int alarmTypeCode = intent.getIntExtra("alarm_type_code", 0);
		Logger.i("AppReminder", "onNotification(), alarmTypeCode = " + alarmTypeCode);

		AlarmType alarmType = AlarmType.getByCode(alarmTypeCode);
		if (alarmType == null) {
			Logger.i("AppReminder", "Received notification with invalid code");
			return;
		}

		PreferencesUtils.putInt(context, "notification_alarm_type", alarmType.getCode());
		new AnalyticsManager(context).track("Notification", alarmType.getTitle() + " clicked", "");

		boolean stopCondition = false;
		// Tapping a B reminder cancels the pending alarm and schedules nothing further.
		switch (alarmType) {
		case ALARM_TYPE_B1:
		case ALARM_TYPE_B2:
		case ALARM_TYPE_B3:
			stopCondition = true;
			break;
		}
		if (stopCondition) {
			Logger.i("AppReminder", "Stop condition reached, stop");
			cancelAlarm(context, alarmType);
			return;
		}

		int fileDownloadCounter = PreferencesUtils.getInt(context, "file_download_counter", 0);
		int torrentDownloadCounter = PreferencesUtils.getInt(context, "torrent_download_counter", 0);
		boolean downloadsExists = fileDownloadCounter + torrentDownloadCounter >= 1;

		// Only START and A types reach this point. With the click flag set, START goes to A1 or B1
		// by the download counters, and the stored scheduled type changes to the result.
		AlarmType nextAlarmType = getNextAlarmType(alarmType, downloadsExists, true);
		if (nextAlarmType == null) {
			Logger.i("AppReminder", "Next alarm does not exist, stop");
			return;
		}
		long nextAlarmDelay = nextAlarmType.getDelay();
		scheduleAlarm(context, nextAlarmType, nextAlarmDelay);
	}

	/**
	 * Each call resets the start time that onAlarmReceive measures against. A START alarm is
	 * scheduled only when neither a time nor a type is stored, so an existing chain is left in
	 * place; scheduleAlarm never stores a time of 0, so this test stays reliable.
	 */
	public void onStart(Context context) {
		long startTime = SystemClock.elapsedRealtime();
		PreferencesUtils.putLong(context, "start_time", startTime);
		Logger.i("AppReminder", "onStart(), start time: " + startTime + ", RT: " + SystemClock.elapsedRealtime());

		long alarmScheduledTime = PreferencesUtils.getLong(context, "scheduled_alarm_time", 0);
		int alarmScheduledType = PreferencesUtils.getInt(context, "scheduled_alarm_type", 0);
		if (alarmScheduledTime == 0 && alarmScheduledType == 0) {
			AlarmType nextAlarmType = AlarmType.ALARM_TYPE_START;
			scheduleAlarm(context, nextAlarmType, nextAlarmType.getDelay());
		}
	}
}
