/*
 * Re-queues a stored reminder after the device boots. It reads the scheduled time, message and id
 * from call_log_preferences and enqueues a one-time NotificationWorker through WorkManager,
 * delayed until the stored time; any other broadcast action is ignored.
 */
package com.jaltanix.aftercall.reminder;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import checks.NullChecks;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

public final class BootCompletedReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      NullChecks.checkParameter(context, "context");
      NullChecks.checkParameter(intent, "intent");
      if (NullChecks.isEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
         Toast.makeText(context, "Device Boot Completed", 0).show();
         SharedPreferences sharedPreferences = context.getSharedPreferences("call_log_preferences", 0);
         NullChecks.checkExpression(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
         // The delay is the stored epoch time minus now. A reminder due 5000 ms from now gives
         // 5000; a time already passed, or a missing entry read as 0, gives a negative value.
         long delayMillis = sharedPreferences.getLong("scheduleNotificationTime", 0L) - System.currentTimeMillis();
         // The stored long id is cast to int for the worker's input, so an id outside int range
         // wraps around.
         OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
         builder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS);
         // The worker posts the stored reminder's message under its id.
         builder.setInputData(new Data.Builder()
               .putString("message", sharedPreferences.getString("scheduleNotificationMessage", null))
               .putInt("notification_id", (int) sharedPreferences.getLong("scheduleNotificationId", 0L)).build());
         OneTimeWorkRequest request = builder.build();
         WorkManager.getInstance(context.getApplicationContext()).enqueue(request);
      }
   }
}
