/*
 * Keeps a two-hour notification cycle going: each alarm broadcast makes onReceive start
 * NotificationService and then schedule a new one-shot alarm aimed back at this receiver.
 */
package com.belvino.app.jangekachalha;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmManagerBReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Alarm Receiver", "Entered");
        Log.i("Alarm Receiver", "If loop");
        Intent i = new Intent(context,NotificationService.class);
        context.startService(i);
        startNotificationService(context);
    }
    // for repeating notifications
    public void startNotificationService(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context.getApplicationContext(), AlarmManagerBReceiver.class); // explicit intent
            // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
            // rescheduling replaces any pending alarm instead of adding another.
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 1234567, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 1000*3600*2 is 7,200,000 ms, two hours from now, which fits in an int.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000*3600*2, pIntent);

        } catch(Exception e) {
            // A failure is only printed, so the chain of alarms stops here.
            e.printStackTrace();
        }
    }
}
