/*
 * Posts a reminder notification when its broadcast arrives. It uses reminderTitle as the text,
 * falling back to "Reminder", and reminderId as the notification id.
 */
package com.jaltanix.aftercall.reminder

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationCompat
import com.jaltanix.aftercall.R
import compat.ForegroundHelper
import sdk.VersionHelper

class ReminderBroadcastReceiver : BroadcastReceiver() {

	/**
	 * Kept on the receiver object, which Android treats as valid only during onReceive, and starts
	 * at 0.
	 */
	private var lastReminderId: Int=0

	override fun onReceive(context: Context, intent: Intent) {


		val reminderTitle = intent.getStringExtra("reminderTitle") ?: "Reminder"
		val reminderId = intent.getIntExtra("reminderId", 0)

		// A reminderId of 0, which includes a missing extra, equals the initial value and posts
		// nothing.
		if (lastReminderId == reminderId){
			return;
		}else{
			lastReminderId = reminderId
		}
		val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		if (VERSION.SDK_INT >= VERSION_CODES.O) {
			VersionHelper.ensureOreo()

			ForegroundHelper.createReminderChannel().also { channel ->
				notificationManager.createNotificationChannel(channel)
			}
		}

		val builder = NotificationCompat.Builder(context, "reminder_channel").apply {
			setSmallIcon(R.drawable.ic_alarm)
			setContentTitle("Reminder")
			setContentText(reminderTitle)
			// Auto-cancel removes the notification once the user taps it.
			setAutoCancel(true)
			setPriority(NotificationCompat.PRIORITY_HIGH)
		}

		// A repeated reminderId replaces the earlier notification instead of stacking.
		notificationManager.notify(reminderId, builder.build())
	}
}
