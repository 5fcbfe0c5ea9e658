/*
 * Leaving a run with one rocket must schedule an alarm about 40 minutes ahead that targets
 * NotificationPublisher. Firing that alarm's PendingIntent must post notification 1 with the
 * reminder text. Leaving a later run with four rockets must leave no alarm pending.
 */
package com.alterel.InfinityJump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.alterel.InfinityJump.StorageDataHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

public class NotificationTest extends GameTestBase {

    @Test
    public void leavingWithFewRocketsSchedulesTheReminderThatLeavingWithEnoughClears() throws Exception {
        StorageDataHandler.saveRocets(1);
        newGame();
        leaveRunToMenu();
        AlarmManager alarms = (AlarmManager) device.activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // Integer division floors the result, so a few milliseconds spent since scheduling turn 40
        // into 39. For example, 2399500 ms / 60000 gives 39.
        long minutes = (alarm.getTriggerAtMs() - SystemClock.elapsedRealtime()) / 60000;
        assertTrue("about 40 minutes: " + minutes, minutes >= 39 && minutes <= 40);
        assertEquals(NotificationPublisher.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm.operation.send();
        // send() only queues the broadcast; idling the main looper runs NotificationPublisher
        // before the notification is read.
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("Bubles!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        StorageDataHandler.saveRocets(4);
        newGame();
        leaveRunToMenu();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
