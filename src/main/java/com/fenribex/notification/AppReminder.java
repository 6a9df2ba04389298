/*
 * Maps each reminder alarm type to this app's notification icon and to a matching pair of title
 * and text string resources. The base reminder class supplies the alarm types, and these overrides
 * supply the resources for them.
 */
package com.fenribex.notification;

import com.viralman.R;

public class AppReminder extends com.fenribex.common.notification.AppReminder {

    @Override
    public int getNotificationDrawableId() {
        return R.drawable.ic_notification;
    }

    @Override
    public int getNotificationTextId(AlarmType type) {
        int notificationTextId = 0;
        // The match is on the ordinal, which is the constant's position in the AlarmType
        // declaration. Ordinal 0, and any ordinal above 6, leaves the result at 0. Reordering or
        // inserting constants in AlarmType therefore shifts which text each type gets.
        switch (type.ordinal()) {
            case 1:
                notificationTextId = R.string.msg_download_notification_remind_a1_text;
                break;
            case 2:
                notificationTextId = R.string.msg_download_notification_remind_a2_text;
                break;
            case 3:
                notificationTextId = R.string.msg_download_notification_remind_a3_text;
                break;
            case 4:
                notificationTextId = R.string.msg_download_notification_remind_b1_text;
                break;
            case 5:
                notificationTextId = R.string.msg_download_notification_remind_b2_text;
                break;
            case 6:
                notificationTextId = R.string.msg_download_notification_remind_b3_text;
                break;
        }
        return notificationTextId;
    }

    @Override
    public int getNotificationTitleId(AlarmType alarmType) {
        int notificationTitleId = 0;
        // This switch uses the same ordinal mapping as the text lookup, so title and text stay
        // paired: ordinal 4 gives the b1 title and the b1 text. Ordinal 0, or any ordinal above 6,
        // returns 0.
        switch (alarmType.ordinal()) {
            case 1:
                notificationTitleId = R.string.msg_download_notification_remind_a1_title;
                break;
            case 2:
                notificationTitleId = R.string.msg_download_notification_remind_a2_title;
                break;
            case 3:
                notificationTitleId = R.string.msg_download_notification_remind_a3_title;
                break;
            case 4:
                notificationTitleId = R.string.msg_download_notification_remind_b1_title;
                break;
            case 5:
                notificationTitleId = R.string.msg_download_notification_remind_b2_title;
                break;
            case 6:
                notificationTitleId = R.string.msg_download_notification_remind_b3_title;
                break;
        }
        return notificationTitleId;
    }

}
