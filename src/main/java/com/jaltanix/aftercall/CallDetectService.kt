/*
 * Listens for phone call state changes while a started service is running, and launches a popup
 * service after calls. onCreate creates a notification channel and a low-priority notification
 * that opens the after-call screen, and enters the foreground only on O and later when overlay
 * drawing is allowed. onStartCommand records the start time, builds the preferences wrapper and
 * registers one CallStateListener, but only when phone-state and overlay permissions are both
 * granted. The companion's showPopup reads that wrapper and start time, so it must run only after
 * onStartCommand has run on the same instance. onDestroy unregisters the listener.
 */
package com.jaltanix.aftercall

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.IBinder
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import callstate.CallStateListener
import compat.ForegroundHelper
import prefs.AppPreferences
import sdk.VersionHelper

class CallDetectService : Service() {

	private var hasForeground = false

    /**
     * Alias for this, used as the Context here and reached as service.service from the companion
     * object.
     */
    private val service: CallDetectService = this
    /**
     * Assigned only in onStartCommand; showPopup reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesUtil: AppPreferences
    private var serviceStopped = false
    private var telephonyManager: TelephonyManager? = null
    private var callStateListener: CallStateListener? = null
    /**
     * Overwritten on every start command, so it holds the time of the latest start, not of the
     * first.
     */
    var callStartTime = 0L
	private var hasStarted = false

    /**
     * STOP_FOREGROUND_REMOVE also takes the notification down; before O only stopSelf runs.
     */
    private fun stopForegroundAndSelf() {
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        stopSelf()
    }
    override fun onCreate() {
        super.onCreate()

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            VersionHelper.ensureOreo()

            ForegroundHelper.createDefaultChannel().also { channel ->
                getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(channel)
            }
        }

        // FLAG_IMMUTABLE gives the PendingIntent an explicit mutability flag, which Android 12 and
        // later require; tapping opens AfterCallScreenActivity.
        val pendingIntent: PendingIntent =
            Intent(this, AfterCallScreenActivity::class.java).let { notificationIntent ->
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            }

        val notification = NotificationCompat.Builder(this, "CALL_FOREGROUND_SERVICE_CHANNEL")
            .setContentTitle("Call Detection Running")
            .setContentText("Listening for phone calls...")
            .setSmallIcon(R.drawable.ic_launcher_small)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // Start foreground service, but catch errors
        try {
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                // Below O, or without overlay permission, startForeground is never called and the
                // service stays a background service.
                if (Settings.canDrawOverlays(service)) {
                    startForeground(
                        1,
                        notification
                    )
                }
            }
        } catch (e: Exception) {
            // Failure to enter the foreground is ignored
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When permissions were missing in onStartCommand, telephonyManager is still null and
        // nothing is unregistered.
        telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        callStateListener = null
        // Ensure foreground is stopped and service is killed
        stopForegroundAndSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        preferencesUtil = AppPreferences(service)

        callStartTime = System.currentTimeMillis()
        // CallReceiver copies its incoming_number extra here; after a sticky restart the intent is
        // null, so this is null too.
        val phoneNumber = intent?.getStringExtra("phone_number")

        // Phone state and overlay permissions are both required to listen for calls
        val hasReadPhonePermission = ContextCompat.checkSelfPermission(service, Manifest.permission.READ_PHONE_STATE)
        val hasOverlayPermission = Settings.canDrawOverlays(service)

        if (hasReadPhonePermission == PackageManager.PERMISSION_GRANTED && hasOverlayPermission) {
            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

            // Only the first start with permissions creates the listener, so later starts do not
            // register a duplicate and do not pass it their phone number.
            if (callStateListener == null) {
                callStateListener = CallStateListener(this, phoneNumber)
                telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        } else {
            // Required permissions not granted - stop service
            stopForegroundAndSelf()
        }

        // After the system kills the process it recreates the service and calls this again with a
        // null intent.
        return START_STICKY
    }

    companion object {
        fun showPopup(service: CallDetectService, callType: String, phoneNumber: String?) {
            val preferences: SharedPreferences = service.preferencesUtil.preferences
            // The nullable equals returns false when the preference is missing; for example, callM
            // and stored callType both "Missed Call" skips the popup.
            if ((preferences.getString("callM", null) as String?)
                    .equals("Missed Call") && (preferences.getString("callType", null) as String?)
                    .equals("Missed Call")
            ) {
                return
            }else if ((preferences.getString("callNo", null) as String?)
                    .equals("No Answer") && (preferences.getString("callType", null) as String?)
                    .equals("No Answer")
            ) {
                return
            }else if ((preferences.getString("callC", null) as String?)
                    .equals("Completed Call") && callType.equals("Completed Call")
            ) {
                return
            }else if ((preferences.getString("callUn", null) as String?)
                    .equals("Unknown Call")
            ) {
                return
            }

            val manager = service.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var popupServiceRunning = false
            // The loop variable shadows the parameter: inside, service is a RunningServiceInfo
            // whose service is a ComponentName. From O on, getRunningServices lists only this
            // app's services, which still includes PopupService.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (PopupService::class.java.name == service.service.className) {
                    popupServiceRunning = true
                    break
                }
            }
            if (!popupServiceRunning) {
                // Past the loop, service is the CallDetectService again, and service.service is
                // its self-reference used as the Context.
                Intent(service.service, PopupService::class.java).apply {
                    putExtra("call_type", callType)
                    putExtra("call_start_time", service.callStartTime)
                    putExtra("incoming_number", phoneNumber)

                    if (VERSION.SDK_INT >= VERSION_CODES.O) {
                        if (Settings.canDrawOverlays(service.service)) {
                            ForegroundHelper.startForegroundService(service.service, this)
                        } else {
                            service.service.startService(this)
                        }
                    } else {
                        service.service.startService(this)
                    }
                }
            }
        }    }
}
