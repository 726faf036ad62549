/*
 * Handles each intent by clearing the previous badge notification, then, for a positive count,
 * posting a new one that carries the count. IntentService delivers intents one at a time on a
 * worker thread. So the last intent sent decides the badge, and a count of zero or less, or a
 * missing extra, only clears it.
 */
package com.welnefen.wdappteach.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets the launcher badge on MIUI, which shows a badge count only through a notification: posts
 * one notification carrying the "badgeCount" extra.
 */
public class BadgeIntentService extends IntentService {
    private static final String CHANNEL_ID = "badge";
    /**
     * One fixed ID, so each new notification replaces the last one rather than adding to it.
     */
    private static final int NOTIFICATION_ID = 1001;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancelled before the count check, so a count of 0 still removes the old notification and
        // its badge.
        manager.cancel(NOTIFICATION_ID);
        if (badgeCount <= 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from Android 8.0 on, where a notification without a registered channel is not
            // shown. Creating a channel that already exists does not duplicate it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle("消息提醒")
                .setContentText("您有" + badgeCount + "条未读消息")
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true)
                .build();
        // Must run before notify so that the notification already carries the count when it is
        // posted.
        ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
        manager.notify(NOTIFICATION_ID, notification);
    }
}
