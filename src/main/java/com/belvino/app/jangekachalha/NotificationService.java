/*
 * Posts one reminder notification that opens RPGGameActivity when tapped, then stops the service
 * within the same start call; it offers no binding.
 */
package com.belvino.app.jangekachalha;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Posts the reminder that opens the game, then stops.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, RPGGameActivity.class), 0);
        // Auto-cancel removes the notification on tap, and the fixed id 1 makes each new post
        // replace the earlier one instead of adding another.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
