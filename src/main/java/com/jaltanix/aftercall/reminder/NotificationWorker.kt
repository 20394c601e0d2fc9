/*
 * A WorkManager job posts one high-priority reminder notification. It reads message and
 * notification_id from its input data, creates a channel on O and later, and posts under
 * notification_id on "reminder_channel".
 */
package com.jaltanix.aftercall.reminder

import android.app.NotificationManager
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaltanix.aftercall.R
import compat.ForegroundHelper
import sdk.VersionHelper

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    /**
     * Lives only as long as this Worker instance and starts at 0.
     */
    private var lastNotificationId: Int = 0

    override fun doWork(): Result {
        val message = inputData.getString("message")

        val notificationId = inputData.getInt("notification_id", 0)

        // With a fresh instance, only an id of 0, including a missing key, matches, so that run
        // reports success without posting anything.
        if (lastNotificationId == notificationId){
            return Result.success();
        }else{
            lastNotificationId = notificationId
        }
        // A missing message throws NullPointerException here, and the work fails.
        val notificationText = message!!

        // Create a notification channel
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            VersionHelper.ensureOreo()

            // The channel is built from the message text; only notificationManager registers it.
            ForegroundHelper.createChannel(notificationText).also { channel ->
                notificationManager.createNotificationChannel(channel)
            }
        }
        val builder = NotificationCompat.Builder(
                applicationContext,
                "reminder_channel"
        )
                .setContentTitle("Reminder")
                .setContentText(notificationText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_reminder)

        // Posting again with the same id replaces the earlier notification rather than adding one.
        notificationManager.notify(notificationId, builder.build())

        return Result.success()
    }

}
