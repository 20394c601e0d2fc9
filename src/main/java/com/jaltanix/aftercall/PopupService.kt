/*
 * Runs a started Android service that draws a call popup as an overlay window and swaps it among a
 * caller summary view, a message view, a custom view and a reminder view. Each switch removes the
 * current popupView from windowManager, inflates another layout, re-adds it with the shared
 * layoutParams, records the mode in viewMode, copies child views into fields and wires listeners
 * that are built from this service and an integer code. When the setting_theme preference is on,
 * dark_mode picks white on black, otherwise black_400 on white; when it is off the layout colors
 * stay. Comments and reminders are read through DatabaseHelper, and a reminder can become a
 * delayed WorkManager job for NotificationWorker. Permission checks guard onCreate and
 * onStartCommand, so nothing after them runs without phone-state access and overlay permission.
 */
package com.jaltanix.aftercall

import G6.LayoutListener
import G6.PopupCheckedListener
import G6.PopupClickListener
import G6.PopupDateChangeListener
import G6.PopupIconListener
import G6.PopupRunnable
import G6.PopupTextWatcher
import G6.PopupTouchListener

import I6.AfterCommentAdapter
import I6.DatabaseHelper

import V7.CallTypes

import X0.PopupCallback

import androidx.work.WorkManager

import androidx.appcompat.content.res.AppCompatResources

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.jaltanix.aftercall.reminder.NotificationWorker

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import t2.ReminderCallback

import prefs.AppPreferences

import C4.NotificationChannelFactory
import C4.PopupFocusListener
import E0.PopupRefreshRunnable
import K6.AfterReminderAdapter
import K6.ReminderItem
import V4.NotificationChannelHelper

/**
 * Lateinit fields are filled by the view methods below, so reading one before its method has run
 * throws UninitializedPropertyAccessException; the seven swatches exist only after
 * showReminderView, and sendIcons only after showMessageView.
 */
class PopupService : Service() {
    lateinit var windowManager: WindowManager
    lateinit var popupView: View
    /**
     * Nullable because it is set only in bindViews, which is why onDestroy reaches it through a
     * safe call.
     */
    var appIconView: ImageView? = null
    lateinit var prefs: AppPreferences
    var callerName: String? = null
    var callNumber: String? = null
    var callType: String? = null
    var startTime: Long = 0
    /**
     * Alias for this, used as the Context argument inside apply blocks and from the companion,
     * where this would name something else.
     */
    val self: PopupService = this
    lateinit var databaseHelper: DatabaseHelper
    lateinit var afterCommentAdapter: AfterCommentAdapter
    lateinit var reminderLayout: LinearLayout
    lateinit var cancelButton: TextView
    lateinit var saveButton: TextView
    lateinit var dateTimePicker: SingleDateAndTimePicker
    lateinit var messageEditText: EditText
    lateinit var reminderRecycler: RecyclerView
    lateinit var afterReminderAdapter: AfterReminderAdapter
    lateinit var colorSwatch1: ImageView
    lateinit var colorSwatch2: ImageView
    lateinit var colorSwatch3: ImageView
    lateinit var colorSwatch4: ImageView
    lateinit var colorSwatch5: ImageView
    lateinit var colorSwatch6: ImageView
    lateinit var colorSwatch7: ImageView
    lateinit var messageTypeGroup: RadioGroup
    lateinit var commentEditText: EditText
    lateinit var commentRecycler: RecyclerView
    lateinit var sendIcon1: ImageView
    lateinit var sendIcon2: ImageView
    lateinit var sendIcon3: ImageView
    lateinit var sendIcon4: ImageView
    lateinit var emptyLayout: LinearLayout
    lateinit var sendIcons: List<ImageView>
    var savedPosition = 0
    /**
     * Must be set before refreshView or any show method runs, because each of them adds the new
     * popupView with these parameters.
     */
    lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Bound to the main looper, so the runnables posted from onCreate and onStartCommand run on
     * the UI thread, where window and view changes must happen.
     */
    val handler = Handler(Looper.getMainLooper())
    var timeoutMillis: Long = 0
    lateinit var callerLayout: LinearLayout
    lateinit var backButton: ImageView
    lateinit var headerText: TextView
    lateinit var radioButton1: RadioButton
    lateinit var radioButton2: RadioButton
    lateinit var radioButton3: RadioButton
    var pendingText = ""
    /**
     * Replaced with the list from getAllReminders in showReminderView, and that same list object
     * is handed to afterReminderAdapter.
     */
    var reminders = ArrayList<ReminderItem>()
    var isRinging: Boolean = false
    var isEnabled: Boolean = true
    var viewMode = 0 // 0 = default view, 1 = message view, 2 = reminder view
    var countDownTimer: CountDownTimer? = null
    var endDate: Date = Date()
    var startDate: Date = Date()
    var lastUpdateTime: Long = 0
    /**
     * Fallback for the isPortrait preference when it is unset; sendSms overwrites it with the
     * inverted stored value.
     */
    var isPortraitDefault = true
    var dateContainer: LinearLayout? = null
    var timeContainer: LinearLayout? = null
    /**
     * Hex string of the chosen reminder color, updated by selectColor and highlightSwatch.
     */
    var colorHex = "#3861CA"

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0 // View mode flag (0 = default view)

        // Marks the swatch at the given position as selected and clears the others
        @JvmStatic
        fun highlightSwatch(service: PopupService, index: Int, hex: String) {
            // Index counts from zero across the seven swatches; for index 2 the third swatch gets
            // a border and the other six turn transparent, while an index outside 0..6 leaves all
            // seven transparent.
            service.colorHex = hex
            val swatches = listOf(
                service.colorSwatch1,
                service.colorSwatch2,
                service.colorSwatch3,
                service.colorSwatch4,
                service.colorSwatch5,
                service.colorSwatch6,
                service.colorSwatch7
            )
            swatches.forEachIndexed { i, swatch ->
                if (i == index) {
                    // With theming off the plain selected border is used; with theming on, dark
                    // mode gets border and light mode gets border_white.
                    if (service.prefs.sharedPreferences.getBoolean("setting_theme", false)) {
                        if (service.prefs.sharedPreferences.getBoolean("dark_mode", false)) {
                            swatch.setBackgroundResource(R.drawable.border)
                        } else {
                            swatch.setBackgroundResource(R.drawable.border_white)
                        }
                    } else {
                        swatch.setBackgroundResource(R.drawable.border_selected)
                    }
                } else {
                    // A transparent background removes any border left from an earlier selection.
                    swatch.setBackgroundColor(ContextCompat.getColor(service.self, R.color.transparent))
                }
            }
        }
    }

    /**
     * Returning null means clients cannot bind, so the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Check for required permissions before proceeding
        if (
            ContextCompat.checkSelfPermission(self, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED ||
            !Settings.canDrawOverlays(self)
        ){
            // Returning here leaves prefs, windowManager and popupView unset, which is why
            // onDestroy checks prefs before using it and onStartCommand repeats the same check.
            return
        }

        // Start as foreground service for Android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.prepare()

                // The channel is registered with NotificationManager before the notification below
                // is built, since on Android 8 and later a notification needs a registered channel
                // to be shown.
                val channel = NotificationChannelFactory.createChannel()
                val manager = getSystemService(NotificationManager::class.java)
                manager.createNotificationChannel(channel)
            }

            val notification = NotificationCompat.Builder(this, "CALL_FOREGROUND_SERVICE_CHANNEL")
                .setContentTitle("Call Detection Running")
                .setContentText("Listening for phone calls...")
                .setSmallIcon(R.drawable.alert_2)
                .build()
            // The id passed to startForeground must be non-zero.
            startForeground(1, notification)
        }

        // Must come before inflateLayout, which reads the isPortrait preference from prefs.
        prefs = AppPreferences(this)
        // putLong takes the value first and the key second, the reverse of putString.
        prefs.putLong(System.currentTimeMillis(), "call_time")
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // The view is only inflated here; nothing in this method adds it to the window.
        popupView = inflateLayout()
        // The work is put off by half a second on the main looper rather than run inside onCreate.
        handler.postDelayed(PopupRunnable(this, 1), 500L)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (
            ContextCompat.checkSelfPermission(self, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED ||
            !Settings.canDrawOverlays(self)
        ) {
            // START_STICKY asks the system to recreate the service after it is killed, even when
            // the permissions are missing.
            return START_STICKY
        }

        // After a sticky restart the system may deliver a null intent, so the nullable value is
        // passed on as it is.
        handler.postDelayed(PopupRefreshRunnable(intent, 2, this), 500L)

        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call because the timer stays null until something starts it.
        countDownTimer?.cancel()
        appIconView?.visibility = View.GONE
        // The check is needed because onCreate can return before prefs is assigned.
        if (::prefs.isInitialized) {
            callType = prefs.sharedPreferences.getString("callType", null)
        }

        // A fresh main-looper handler posts a runnable holding this service one second after it is
        // destroyed.
        Handler(Looper.getMainLooper()).postDelayed(PopupRunnable(this, 0), 1000L)
    }

    fun refreshView() {
        // removeView throws if popupView is not attached to the window, so this needs a view that
        // was added earlier.
        windowManager.removeView(popupView)
        viewMode = DEFAULT_FLAG
        popupView = inflateLayout()
        // bindViews reads from popupView, so it has to follow the reassignment above.
        bindViews()

        if (prefs.sharedPreferences.getBoolean("isPortrait", isPortraitDefault)) {
            addLayoutListener(popupView)
        } else {
            addLayoutListener(popupView)
        }

        // The new view is added last, after its listeners and texts are set, using the shared
        // layoutParams.
        windowManager.addView(popupView, layoutParams)
    }

    fun showMessageView() {
        windowManager.removeView(popupView)
        viewMode = 1
        popupView = LayoutInflater.from(this).inflate(R.layout.after_select_massage_layout, null)
        // Every lookup below reads from the new popupView, so they must follow the reassignment;
        // the old view's fields are overwritten.
        windowManager.addView(popupView, layoutParams)
        val closeIcon = popupView.findViewById<ImageView>(R.id.closeEvent)
        closeIcon.setOnClickListener(PopupClickListener(this, 6))

        messageTypeGroup = popupView.findViewById(R.id.messageTypeGroup)
        sendIcon1 = popupView.findViewById(R.id.sendIcon1)
        sendIcon2 = popupView.findViewById(R.id.sendIcon2)
        sendIcon3 = popupView.findViewById(R.id.sendIcon3)
        sendIcon4 = popupView.findViewById(R.id.sendIcon4)
        headerText = popupView.findViewById(R.id.textMessage)
        radioButton1 = popupView.findViewById(R.id.radio1)
        radioButton2 = popupView.findViewById(R.id.radio2)
        radioButton3 = popupView.findViewById(R.id.radio3)
        commentEditText = popupView.findViewById(R.id.commentEditText)
        commentRecycler = popupView.findViewById(R.id.commentRecycler)
        emptyLayout = popupView.findViewById(R.id.emptyLayout)
        messageEditText = popupView.findViewById(R.id.messageEditText)

        // Theme colors apply only when setting_theme is on; dark_mode then picks white tints on a
        // black card, and otherwise black_400 tints on a white card.
        if (prefs.sharedPreferences.getBoolean("setting_theme", false)) {
            if (prefs.sharedPreferences.getBoolean("dark_mode", false)) {
                popupView.findViewById<CardView>(R.id.cardView5).setCardBackgroundColor(getColor(R.color.black))
                closeIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                radioButton1.buttonTintList = ColorStateList.valueOf(getColor(R.color.white))
                radioButton2.buttonTintList = ColorStateList.valueOf(getColor(R.color.white))
                radioButton3.buttonTintList = ColorStateList.valueOf(getColor(R.color.white))
                radioButton1.setTextColor(getColor(R.color.white))
                radioButton2.setTextColor(getColor(R.color.white))
                radioButton3.setTextColor(getColor(R.color.white))
                sendIcon1.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                sendIcon2.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                sendIcon3.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                sendIcon4.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                commentEditText.setTextColor(getColor(R.color.white))
                headerText.setTextColor(getColor(R.color.white))
                commentEditText.setHintTextColor(getColor(R.color.white))
                popupView.findViewById<ImageView>(R.id.iconSend).imageTintList = ColorStateList.valueOf(getColor(R.color.white))
            } else {
                popupView.findViewById<CardView>(R.id.cardView5).setCardBackgroundColor(getColor(R.color.white))
                closeIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                radioButton1.buttonTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                radioButton2.buttonTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                radioButton3.buttonTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                radioButton1.setTextColor(getColor(R.color.black_400))
                radioButton2.setTextColor(getColor(R.color.black_400))
                radioButton3.setTextColor(getColor(R.color.black_400))
                sendIcon1.imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                sendIcon2.imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                sendIcon3.imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                sendIcon4.imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                commentEditText.setTextColor(getColor(R.color.black_400))
                headerText.setTextColor(getColor(R.color.black_400))
                commentEditText.setHintTextColor(getColor(R.color.black_400))
                popupView.findViewById<ImageView>(R.id.iconSend).imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
            }
        }

        // Touch handling for this view uses code 1; the default view uses 0 and the reminder view
        // 2.
        popupView.setOnTouchListener(PopupTouchListener(this,1))

        // A new DatabaseHelper is created on each switch to this view.
        databaseHelper = DatabaseHelper(self)
        commentRecycler.layoutManager = LinearLayoutManager(this)

        // Only the first three send icons go into sendIcons, so hideIcons leaves sendIcon4 as it
        // is.
        sendIcons = listOf(sendIcon1, sendIcon2, sendIcon3)

        // Load comments
        val comments = databaseHelper.getAllComments()

        // Hide the comment list container when there are no comments
        emptyLayout.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE

        // The adapter receives the comment list together with the empty-state layout, the input
        // field and the radio group.
        afterCommentAdapter = AfterCommentAdapter(
            self,
            comments,
            emptyLayout,
            commentEditText,
            messageTypeGroup,
            PopupCallback(this, 5)
        )

        val checkedListener = PopupCheckedListener(this, 0)

        commentRecycler.adapter = afterCommentAdapter

        messageTypeGroup.setOnCheckedChangeListener(checkedListener)

        // The four send icons use click codes 7 to 10 in order.
        sendIcon1.setOnClickListener(PopupClickListener(this, 7))
        sendIcon2.setOnClickListener(PopupClickListener(this, 8))
        sendIcon3.setOnClickListener(PopupClickListener(this, 9))
        sendIcon4.setOnClickListener(PopupClickListener(this, 10))

        commentEditText.addTextChangedListener(PopupTextWatcher(this, 0))

        commentEditText.setOnClickListener(
            PopupClickListener(this, 11)
        )

        commentEditText.onFocusChangeListener =
            PopupFocusListener(this, 2)


    }


    fun showCustomView() {
        windowManager.removeView(popupView)
        // Zero is the same value as DEFAULT_FLAG, so this view is recorded as the default mode.
        viewMode = 0
        // Load layout from XML
        popupView = LayoutInflater.from(this).inflate(R.layout.after_custom_layout, null)
        // Add view to window
        windowManager.addView(popupView, layoutParams)
        // The view returned by PopupRefreshRunnable.adView is placed inside customContainer of the
        // new layout.
        popupView.findViewById<FrameLayout>(R.id.customContainer).addView(PopupRefreshRunnable.adView(this))

        // Access icon after adding
        val exitIcon = popupView.findViewById<ImageView>(R.id.iconExit)

        // Theme colors apply only when setting_theme is on; dark_mode gives a black card with a
        // white exit icon, and otherwise a white card with a black_400 icon.
        if (prefs.sharedPreferences.getBoolean("setting_theme", false)) {
            if (prefs.sharedPreferences.getBoolean("dark_mode", false)) {
                popupView.findViewById<CardView>(R.id.messageCard).backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.black))
                exitIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
            } else {
                popupView.findViewById<CardView>(R.id.messageCard).backgroundTintList =
                    ColorStateList.valueOf(getColor(R.color.white))
                exitIcon.imageTintList =
                    ColorStateList.valueOf(getColor(R.color.black_400))
            }
        }

        // Set click listener
        exitIcon.setOnClickListener(PopupClickListener(this, 12))
    }

    fun showReminderView() {
        // viewMode is set before the old view is removed here, while the other switch methods set
        // it afterwards.
        viewMode = 2
        windowManager.removeView(popupView)
        popupView = LayoutInflater.from(this).inflate(R.layout.after_custom_reminder_layout, null)
        // Add view to window
        windowManager.addView(popupView, layoutParams)

        // Access icon after adding
        val exitIcon = popupView.findViewById<ImageView>(R.id.closeReminder)
        exitIcon.setOnClickListener(PopupClickListener(this, 13))
        // A new DatabaseHelper is created on each switch to this view.
        databaseHelper = DatabaseHelper(self)
        reminderRecycler = popupView.findViewById(R.id.reminderRecyclerView)
        reminderLayout = popupView.findViewById(R.id.reminder_layout)
        dateContainer = popupView.findViewById(R.id.dateContainer)
        timeContainer = popupView.findViewById(R.id.timeContainer)
        messageEditText = popupView.findViewById(R.id.messageEditText)
        dateTimePicker = popupView.findViewById(R.id.dateTimePicker)
        saveButton = popupView.findViewById(R.id.saveBtn)
        cancelButton = popupView.findViewById(R.id.cancelBtn)

        // Theme colors apply only when setting_theme is on; dark and light mode each restyle the
        // card, the buttons, the text field and the picker text.
        if (prefs.sharedPreferences.getBoolean("setting_theme", false)) {
            if (prefs.sharedPreferences.getBoolean("dark_mode", false)) {
                reminderLayout.backgroundTintList = ColorStateList.valueOf(getColor(R.color.primary_dark_material_light))
                cancelButton.backgroundTintList = ColorStateList.valueOf(getColor(R.color.primary_dark_material_light))
                saveButton.background = getDrawable(R.drawable.cancel_background)
                saveButton.setTextColor(getColor(R.color.white))
                popupView.findViewById<CardView>(R.id.reminderCard).setCardBackgroundColor(getColor(R.color.black))
                exitIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                popupView.findViewById<ImageView>(R.id.calendarIcon).imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                messageEditText.setTextColor(getColor(R.color.white))
                dateTimePicker.setSelectedTextColor(getColor(R.color.white))
                dateTimePicker.setTextColor(getColor(R.color.white))
                messageEditText.setHintTextColor(getColor(R.color.white))
            } else {
                reminderLayout.backgroundTintList = ColorStateList.valueOf(getColor(R.color.m3_sys_color_dynamic_light_background))
                cancelButton.backgroundTintList = ColorStateList.valueOf(getColor(R.color.m3_sys_color_dynamic_light_background))
                saveButton.background = getDrawable(R.drawable.save_background)
                popupView.findViewById<CardView>(R.id.reminderCard).setCardBackgroundColor(getColor(R.color.white))
                saveButton.setTextColor(getColor(R.color.black_400))
                exitIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                popupView.findViewById<ImageView>(R.id.calendarIcon).imageTintList = ColorStateList.valueOf(getColor(R.color.black_400))
                messageEditText.setTextColor(getColor(R.color.black_400))
                messageEditText.setHintTextColor(getColor(R.color.black_400))
                dateTimePicker.setSelectedTextColor(getColor(R.color.black_400))
                dateTimePicker.setTextColor(getColor(R.color.black_400))
            }
        }

        // The layout manager is set before the adapter is attached further down.
        reminderRecycler.layoutManager = LinearLayoutManager(this)

        colorSwatch1 = popupView.findViewById(R.id.colorSwatch1)
        colorSwatch2 = popupView.findViewById(R.id.colorSwatch2)
        colorSwatch3 = popupView.findViewById(R.id.colorSwatch3)
        colorSwatch4 = popupView.findViewById(R.id.colorSwatch4)
        colorSwatch5 = popupView.findViewById(R.id.colorSwatch5)
        colorSwatch6 = popupView.findViewById(R.id.colorSwatch6)
        colorSwatch7 = popupView.findViewById(R.id.colorSwatch7)

        // setColorFilter tints each swatch image with its own color resource, while selection is
        // shown separately through the background.
        colorSwatch1.setColorFilter(ContextCompat.getColor(this, R.color.swatch1))
        colorSwatch2.setColorFilter(ContextCompat.getColor(this, R.color.swatch2))
        colorSwatch3.setColorFilter(ContextCompat.getColor(this, R.color.swatch3))
        colorSwatch4.setColorFilter(ContextCompat.getColor(this, R.color.swatch4))
        colorSwatch5.setColorFilter(ContextCompat.getColor(this, R.color.swatch5))
        colorSwatch6.setColorFilter(ContextCompat.getColor(this, R.color.swatch6))
        colorSwatch7.setColorFilter(ContextCompat.getColor(this, R.color.swatch7))

        // Touch handling for this view uses code 2.
        popupView.setOnTouchListener(PopupTouchListener(this,2))
        // Database and RecyclerView setup
        reminders = databaseHelper.getAllReminders()
        // Adapter for the saved reminders
        afterReminderAdapter = AfterReminderAdapter(self, reminders, ReminderCallback(this, 4))

        // Attach adapter to RecyclerView
        reminderRecycler.adapter = afterReminderAdapter

        // Swatches one to seven use click codes 16 to 22 in order, so swatch n maps to 15 + n, and
        // the layout itself takes 15.
        reminderLayout.setOnClickListener(
            PopupClickListener(this, 15)
        )

        // Color swatch click listeners
        colorSwatch1.setOnClickListener(
            PopupClickListener(this, 16)
        )
        colorSwatch2.setOnClickListener(
            PopupClickListener(this, 17)
        )
        colorSwatch3.setOnClickListener(
            PopupClickListener(this, 18)
        )
        colorSwatch4.setOnClickListener(
            PopupClickListener(this, 19)
        )
        colorSwatch5.setOnClickListener(
            PopupClickListener(this, 20)
        )
        colorSwatch6.setOnClickListener(
            PopupClickListener(this, 21)
        )
        colorSwatch7.setOnClickListener(
            PopupClickListener(this, 22)
        )
        // Save uses code 23 and cancel uses code 14.
        saveButton.setOnClickListener(
            PopupClickListener(this, 23)
        )

        // Handle Date-Time picker changes
        dateTimePicker.addOnDateChangedListener(PopupDateChangeListener(this, 0))

        cancelButton.setOnClickListener(
            PopupClickListener(this, 14)
        )

    }

    fun inflateLayout(): View {
        // For example, isPortrait true or unset with the default true gives popup_layout_portrait,
        // and false gives popup_layout_landscape.
        val layoutId = if (prefs.sharedPreferences.getBoolean("isPortrait", isPortraitDefault)) {
            R.layout.popup_layout_portrait
        } else {
            R.layout.popup_layout_landscape
        }
        // With a null parent the root's layout_ attributes are ignored, so size and position come
        // from the window LayoutParams used when the view is added.
        return LayoutInflater.from(this).inflate(layoutId, null)
    }

    fun bindViews() {
        // All lookups read from the current popupView, so this must run after it is inflated.
        backButton = popupView.findViewById<ImageView>(R.id.slider)
        callerLayout = popupView.findViewById<LinearLayout>(R.id.callTypeLayout)
        appIconView = popupView.findViewById<ImageView>(R.id.appIcon)
        // TextView shows empty text when callerName is null.
        popupView.findViewById<TextView>(R.id.nameText).text = callerName
        // A null callNumber is shown as Private Number.
        popupView.findViewById<TextView>(R.id.numberText).text = try {
            callNumber ?: "Private Number"
        } catch (_: Exception) { null }
        popupView.findViewById<ImageView>(R.id.careIcon).setOnClickListener(
            PopupClickListener(this, 0)
        )
        popupView.findViewById<ImageView>(R.id.wrenchIcon).setOnClickListener(
            PopupClickListener(this, 1)
        )
        popupView.findViewById<ImageView>(R.id.closeIcon).setOnClickListener(
            PopupClickListener(this, 2)
        )

        val appIcon = packageManager.getApplicationIcon(applicationInfo)
        popupView.findViewById<ImageView>(R.id.appIconSetting).setImageDrawable(appIcon)

        popupView.findViewById<ImageView>(R.id.appIconSetting).setOnClickListener(
            PopupClickListener(this, 3)
        )
        val isPortrait = prefs.sharedPreferences.getBoolean("isPortrait", isPortraitDefault)
        if (isPortrait) {
            popupView.findViewById<ImageView>(R.id.slider).setImageDrawable(
                AppCompatResources.getDrawable(
                    self,
                    R.drawable.slider_vertical
                )
            )
            // Portrait only: a missed call shows the message editor and the smile icon with its
            // click listener, while any other call type shows the message layout and the help icon
            // with no listener.
            if (CallTypes.isMissedCall(callType)) {
                val e : EditText = popupView.findViewById(R.id.replyEditText)
                popupView.findViewById<LinearLayout>(R.id.messageLayout).visibility = View.GONE
                popupView.findViewById<LinearLayout>(R.id.messageEditorLayout).visibility = View.VISIBLE
                popupView.findViewById<ImageView>(R.id.wIcon).setImageDrawable(
                    AppCompatResources.getDrawable(
                        self,
                        R.drawable.smile
                    )
                )
                val icon : View = popupView.findViewById(R.id.wIcon)
                // setPadding takes pixels, so this is 8 px on each side, against 1 px in the other
                // branch.
                icon.setPadding(8,8,8,8)
                popupView.findViewById<ImageView>(R.id.wIcon).setOnClickListener(
                    PopupIconListener(0,e, this))
            } else {
                popupView.findViewById<LinearLayout>(R.id.messageLayout).visibility = View.VISIBLE
                popupView.findViewById<LinearLayout>(R.id.messageEditorLayout).visibility = View.GONE
                popupView.findViewById<ImageView>(R.id.wIcon).setImageDrawable(
                    AppCompatResources.getDrawable(
                        self,
                        R.drawable.help
                    )
                )
                val icon : View = popupView.findViewById(R.id.wIcon)
                icon.setPadding(1,1,1,1)
            }
        } else {
            // The landscape branch sets the same vertical slider drawable and does not change the
            // message layouts.
            popupView.findViewById<ImageView>(R.id.slider).setImageDrawable(
                AppCompatResources.getDrawable(
                    self,
                    R.drawable.slider_vertical
                )
            )
        }

        if (CallTypes.isMissedCall(callType)) {
            // The non-null assertion relies on the appIcon lookup above; if the layout lacks that
            // id, this throws NullPointerException.
            appIconView!!.setImageDrawable(
                AppCompatResources.getDrawable(
                    self,
                    R.drawable.whatsapp
                )
            )
        } else {
            appIconView!!.setImageDrawable(
                AppCompatResources.getDrawable(
                    self,
                    R.drawable.phone
                )
            )
        }

        appIconView!!.setOnClickListener(
            PopupClickListener(this, 4)
        )
        // Touch handling on the default view uses code 0.
        popupView.findViewById<LinearLayout>(R.id.app_layout).setOnTouchListener(
            PopupTouchListener(this,0)
        )
        backButton.setOnClickListener(
            PopupClickListener(this, 5)
        )
        // Theme colors apply only when setting_theme is on; dark_mode picks the night border and
        // white text, and otherwise the plain border and black_400 text.
        if (prefs.sharedPreferences.getBoolean("setting_theme", false)) {
            if (prefs.sharedPreferences.getBoolean("dark_mode", false)) {
                callerLayout.setBackgroundResource(R.drawable.background_rounded_border_night)
                backButton.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                popupView.findViewById<TextView>(R.id.numberText)
                    .setTextColor(getColor(R.color.white))
                popupView.findViewById<TextView>(R.id.callInfoText)
                    .setTextColor(getColor(R.color.white))
            } else {
                callerLayout.setBackgroundResource(R.drawable.background_rounded_border)
                backButton.imageTintList =
                    ColorStateList.valueOf(getColor(R.color.black_400))
                popupView.findViewById<TextView>(R.id.numberText)
                    .setTextColor(getColor(R.color.black_400))
                popupView.findViewById<TextView>(R.id.callInfoText)
                    .setTextColor(getColor(R.color.black_400))
            }
        }

    }

    fun addLayoutListener(popupView: View) {
        try {
            // Any exception while registering is swallowed; the listener is added to the observer
            // of the view passed in, and each new view needs its own registration.
            popupView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(popupView, this))
        } catch (_: Exception) {
        }
    }

    fun hideIcons() {
        // Setting icons to INVISIBLE keeps their space in the layout, unlike GONE.
        for (icon in sendIcons) {
            icon.visibility = View.INVISIBLE
        }
    }

    fun sendSms(message: String) {
        val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
            // smsto: with no number leaves the recipient empty, and sms_body fills in the message
            // text.
            data = Uri.parse("smsto:")
            // Both intents need FLAG_ACTIVITY_NEW_TASK because they are started from a Service
            // context, not from an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("sms_body", message)
        }
        val chooserIntent = Intent.createChooser(smsIntent, "Choose messaging app").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The check is made on the plain SMS intent rather than the chooser, since a chooser
        // always has something to open; a Toast is shown when no app handles it.
        if (smsIntent.resolveActivity(self.packageManager) != null) {
            self.startActivity(chooserIntent)
        } else {
            Toast.makeText(self, "No app available to send messages", Toast.LENGTH_SHORT).show()
        }

        // Flip the stored orientation and rebuild the popup
        isPortraitDefault = !prefs.sharedPreferences.getBoolean("isPortrait", isPortraitDefault)
        // For example, a stored isPortrait of true is saved as false, so refreshView then inflates
        // popup_layout_landscape.
        prefs.putBoolean("isPortrait", isPortraitDefault)
        refreshView()
        // afterCommentAdapter is lateinit and is created only in showMessageView, so that view
        // must have been shown first.
        afterCommentAdapter.notifyDataSetChanged()
    }



    fun scheduleReminder(reminder: ReminderItem) {
        // Two Calendar copies are made so that the date part and the time part can be taken from
        // separate fields.
        val reminderDate = Calendar.getInstance().apply { time = reminder.date }
        val reminderTime = Calendar.getInstance().apply { time = reminder.time }

        // This keeps the day from reminder.date and takes the hour and minute from reminder.time
        // with seconds set to zero; a date of the 5th at 09:00 with a time of 18:45:30 gives the
        // 5th at 18:45:00.
        reminderDate.apply {
            set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
        }

        // The delay is the target time minus now in milliseconds; a target of 18:45:00 with now at
        // 18:40:00 gives 300000.
        val delay = reminderDate.timeInMillis - System.currentTimeMillis()
        // The target time, id and message are also stored in prefs under the schedule keys;
        // putLong again takes the value before the key.
        prefs.putLong(reminderDate.timeInMillis, "scheduleNotificationTime")
        prefs.putLong(reminder.id.toLong(), "scheduleNotificationId")
        prefs.putString("scheduleNotificationMessage", reminder.message)

        // The worker reads its input under the keys message and notification_id.
        val data = workDataOf(
            "message" to reminder.message,
            "notification_id" to reminder.id
        )

        // Tagging the request with the reminder id as a string lets WorkManager find or cancel
        // this job by tag.
        val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag("${reminder.id}")
            .build()

        // applicationContext is passed to WorkManager so that it does not hold on to the service.
        WorkManager.getInstance(applicationContext).enqueue(workRequest)
    }

    fun selectColor(selected: View, hex: String) {
        // Unlike highlightSwatch, this finds the swatch by view identity, not by index.
        colorHex = hex
        if (prefs.sharedPreferences.getBoolean("setting_theme", false)) {
            if (prefs.sharedPreferences.getBoolean("dark_mode", false)) {
                // The border choice matches highlightSwatch: the plain selected border with
                // theming off, border in dark mode and border_white in light mode.
                selected.setBackgroundResource(R.drawable.border)
            } else {
                selected.setBackgroundResource(R.drawable.border_white)
            }
        } else {
            selected.setBackgroundResource(R.drawable.border_selected)
        }
        // All seven swatches must be assigned, so this only works after showReminderView.
        val allSwatches = listOf(colorSwatch1, colorSwatch2, colorSwatch3, colorSwatch4, colorSwatch5, colorSwatch6,colorSwatch7)
        allSwatches.forEach {
            // Every swatch except the selected view is cleared; a view outside the seven keeps its
            // border, and all seven are cleared.
            if (it != selected) it.setBackgroundColor(ContextCompat.getColor(self, R.color.transparent))
        }

    }
}
