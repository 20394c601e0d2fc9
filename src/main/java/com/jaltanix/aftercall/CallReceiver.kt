/*
 * Reacts to the phone-state broadcast, whose state and incoming_number extras match
 * TelephonyManager's keys. For any state other than "IDLE" it starts CallDetectService, forwarding
 * the state and number, provided overlay and phone-state permissions are granted.
 */
package com.jaltanix.aftercall

import android.Manifest
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.Settings
import androidx.core.content.ContextCompat
import compat.ForegroundHelper

class CallReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		val phoneNumberState = intent.getStringExtra("state")
		if (phoneNumberState != "IDLE") {
			val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
			// True unless the device is low-RAM and running Q or later; a low-RAM device on P
			// still passes.
			val _lowRamAndroidQ = !activityManager.isLowRamDevice || VERSION.SDK_INT < VERSION_CODES.Q
			if (_lowRamAndroidQ && Settings.canDrawOverlays(context)
				&& ContextCompat.checkSelfPermission(
					context,
					Manifest.permission.READ_PHONE_STATE
				) == PackageManager.PERMISSION_GRANTED
			) {
				val callDetectService = Intent(context, CallDetectService::class.java)
				callDetectService.putExtra("state", phoneNumberState)
				callDetectService.putExtra("phone_number", intent.getStringExtra("incoming_number"))
				// Any exception from starting the service is discarded, so the broadcast ends with
				// no service started.
				try {
					if (VERSION.SDK_INT >= VERSION_CODES.O) {
						ForegroundHelper.startServiceInForeground(context, callDetectService)
					} else {
						context.startService(callDetectService)
					}
				} catch (e: Exception) {
				}
			}
		}
	}
}
