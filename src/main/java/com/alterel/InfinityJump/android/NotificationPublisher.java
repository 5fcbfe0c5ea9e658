/*
 * Reads the Notification and its int id from the intent extras and posts it through the system
 * NotificationManager; an intent without an id posts under 0, so such notifications replace one
 * another.
 */
package com.alterel.InfinityJump.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarm AndroidLauncher schedules: posts the notification it carries under its id.
 */
public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Extra keys that the scheduling intent must use.
     */
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        notificationManager.notify(id, notification);
    }
}
