/*
 * Drives the after-call module through the entry points the system would use: the phone-state
 * receiver, the detection and popup services, the boot receiver, WorkManager work, and the
 * after-call screen with its pager pages. Each test starts from the state that grantPermissions
 * sets up: the phone-state permission, overlay drawing, and a WorkManager that runs work on the
 * calling thread. stopWorkManager clears that WorkManager afterwards, so the next test builds its
 * own. The package-visible static helpers start the popup service and build its intents. Others
 * read the screen's launch intent from the detection service's foreground notification and click a
 * pager page's button.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.app.Activity;
import android.app.PendingIntent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.aftercall.ChristmasTimerActivity;
import com.jaltanix.aftercall.AfterCallScreenActivity;
import com.jaltanix.aftercall.AfterCallSettingActivity;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.jaltanix.aftercall.CallDetectService;
import com.jaltanix.aftercall.CallReceiver;
import com.jaltanix.aftercall.PopupService;
import com.jaltanix.aftercall.R;
import com.jaltanix.aftercall.reminder.BootCompletedReceiver;
import com.jaltanix.aftercall.reminder.NotificationWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import I6.DatabaseHelper;
import K6.ReminderItem;

/** The after-call module's jobs, driven the way the system drives them (broadcasts, services, work). */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {
    /**
     * Fetched again before each test in grantPermissions. The tests and awaitNotification reach
     * shared preferences, services, the telephony shadow and notifications through it.
     */
    private Application app;

    /**
     * The WorkManager has to be in place before any reminder is saved or a boot broadcast is
     * handled, because the tests below read back work that both of these enqueue.
     */
    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        startWorkManager(app);
    }

    /**
     * Clearing the delegate drops this test's WorkManager and its in-memory database, so work
     * enqueued here is not returned by the next test's getInstance calls.
     */
    @After
    public void stopWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * The manifest's startup provider initialises WorkManager on a device; Robolectric creates no
     * providers, so the tests set up the same WorkManager with an in-memory database, running work
     * on the calling thread.
     */
    static void startWorkManager(Context context) {
        // One synchronous executor serves as both the work executor and the task executor.
        // Enqueued work and WorkManager's own bookkeeping therefore run inline on the thread that
        // enqueues them, and a due worker has already run when enqueue returns.
        SynchronousExecutor direct = new SynchronousExecutor();
        Configuration configuration = new Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build();
        // The final true asks WorkManagerImpl for an in-memory database, so no work request is
        // written to disk or left for another test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    /** The started popup service, created and started with its intent, its window shown. */
    static PopupService startPopup(Intent intent) {
        // create() followed by startCommand(0, 1) goes through the lifecycle a plain startService
        // call would: no flags, and start id 1 for the first start.
        ServiceController<PopupService> controller = Robolectric.buildService(PopupService.class, intent).create().startCommand(0, 1);
        // Callers read popupView as soon as this returns and expect it to be attached, so 600 ms
        // of idling run before the service is handed back.
        ScreenFlow.idleFor(600);
        return controller.get();
    }

    static Intent popupIntent(String callType) {
        // The call type string picks what the popup shows; for example, a missed call opens with
        // the message editor visible. The number extra is what the popup is expected to show in
        // its number text.
        return new Intent(RuntimeEnvironment.getApplication(), PopupService.class)
                .putExtra("call_type", callType).putExtra("incoming_number", "5550100");
    }

    /**
     * Follows one call from ringing to idle. The receiver starts the detection service, whose
     * phone-state listener sees the three states and then starts the popup with the finished-call
     * type.
     */
    @Test
    public void finishedCallBroadcastStartsDetectionServiceAndPopup() {
        // The extra keys match the platform's phone-state broadcast, so the receiver reads state
        // and number as it would on a device.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", "RINGING")
                .putExtra("incoming_number", "5550100");
        new CallReceiver().onReceive(app, ringing);
        // getNextStartedService removes the oldest recorded start, so this is the service the
        // receiver started and not the one started later.
        Intent detect = shadowOf(app).getNextStartedService();
        assertEquals(CallDetectService.class.getName(), detect.getComponent().getClassName());

        CallDetectService service = Robolectric.buildService(CallDetectService.class, detect).create().startCommand(0, 1).get();
        // A foreground notification on this channel shows that startForeground ran during
        // startCommand.
        assertEquals("CALL_FOREGROUND_SERVICE_CHANNEL", shadowOf(service).getLastForegroundNotification().getChannelId());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the call log permission the listener gets no number; only the broadcast carries it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
        // Ringing, then off-hook, then idle makes an answered call that has ended. The service
        // started after this sequence is expected to carry the Completed Call type.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");

        // This second read returns the next start after the detection service, which the first
        // read already took.
        Intent popup = shadowOf(app).getNextStartedService();
        assertEquals(PopupService.class.getName(), popup.getComponent().getClassName());
        assertEquals("Completed Call", popup.getStringExtra("call_type"));

        PopupService shown = startPopup(popup);
        assertTrue(shown.popupView.isAttachedToWindow());
        assertNotNull(shown.popupView.findViewById(R.id.closeIcon));
        assertEquals("5550100", ((TextView) shown.popupView.findViewById(R.id.numberText)).getText().toString());
    }

    /** A messaging app that takes smsto: intents. */
    static void installMessagingApp(Application app) {
        // Registers a resolver entry for a SENDTO intent with an smsto: URI, so the package
        // manager reports an app that handles it. The package and activity names only have to be
        // non-empty for the entry to be built.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        ResolveInfo messaging = new ResolveInfo();
        messaging.activityInfo = new ActivityInfo();
        messaging.activityInfo.packageName = "com.example.sms";
        messaging.activityInfo.name = "com.example.sms.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(sms, messaging);
    }

    @Test
    public void quickReplySentOpensMessagingWithItsText() {
        // Installed before the popup starts, so an app that takes smsto: is present when the reply
        // is sent.
        installMessagingApp(app);

        PopupService popup = startPopup(popupIntent("Missed Call"));
        // The missed-call popup shows its message editor before any click.
        assertEquals(View.VISIBLE, popup.popupView.findViewById(R.id.messageEditorLayout).getVisibility());
        // A missed call's call icon opens the message view.
        popup.popupView.findViewById(R.id.appIcon).performClick();
        // Choosing the first canned reply sets the text that the send button passes on. The
        // reply's label is later compared with the sms_body extra.
        RadioButton first = popup.popupView.findViewById(R.id.radio1);
        first.performClick();
        popup.popupView.findViewById(R.id.sendIcon1).performClick();

        // The popup wraps the SENDTO intent in a chooser, so the reply text is read from the
        // chooser's EXTRA_INTENT and not from the started intent itself.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(first.getText().toString(), sent.getStringExtra("sms_body"));
    }

    /**
     * Saves one reminder from the popup. It then checks three things that share the reminder's id:
     * the database row, the work tagged with that id, and the notification posted under it.
     */
    @Test
    public void savedReminderIsStoredAndItsWorkPostsTheNotification() throws Exception {
        saveReminderInPopup("Call the bakery");

        // A new DatabaseHelper reads what the popup stored. A size of exactly one means a single
        // save produced a single row.
        List<ReminderItem> stored = new DatabaseHelper(app).getAllReminders();
        assertEquals(1, stored.size());
        assertEquals("Call the bakery", stored.get(0).getMessage());
        // Work is tagged with the reminder id as a string, for example "1" for id 1, which ties
        // one work request to one stored reminder.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(String.valueOf(stored.get(0).getId())).get();
        assertEquals(1, work.size());

        // The picked moment is now (seconds cut), so the work is due at once and the worker posts.
        Notification posted = awaitNotification(stored.get(0).getId());
        assertEquals("Call the bakery", shadowOf(posted).getContentText());
        // The channel id shows the notification came from the reminder worker and not from the
        // call detection service's channel.
        assertEquals("reminder_channel", posted.getChannelId());
    }

    /**
     * Covers two boot paths. A stored notification time alone yields one enqueued
     * NotificationWorker. A saved reminder whose work and notifications were cleared is posted
     * again after the boot broadcast.
     */
    @Test
    public void bootReschedulesTheReminderWork() throws Exception {
        // A time one hour ahead (3,600,000 ms) keeps the work waiting. Even with inline execution,
        // its state is still ENQUEUED when read.
        app.getSharedPreferences("call_log_preferences", Context.MODE_PRIVATE).edit()
                .putLong("scheduleNotificationTime", System.currentTimeMillis() + 3_600_000L).commit();
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // A reminder saved in the popup is posted again after a reboot, with its own message.
        saveReminderInPopup("Call the bakery");
        // Cancelling all work and all notifications first means that any notification found
        // afterwards comes from the second boot broadcast's work.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Notification posted = awaitNotification(new DatabaseHelper(app).getAllReminders().get(0).getId());
        assertEquals("Call the bakery", shadowOf(posted).getContentText());
    }

    /** Writes the message in the popup's reminder view of a finished call and saves it. */
    private static void saveReminderInPopup(String message) {
        // A completed call's popup is used because the reminder editor is reached through its care
        // icon. The message is typed before save, so the stored reminder holds it.
        PopupService popup = startPopup(popupIntent("Completed Call"));
        popup.popupView.findViewById(R.id.careIcon).performClick();
        ((TextView) popup.popupView.findViewById(R.id.messageEditText)).setText(message);
        popup.popupView.findViewById(R.id.saveBtn).performClick();
    }

    /** The notification posted under the id, waited for while the work runs. */
    private Notification awaitNotification(int id) {
        // Polls up to 50 rounds with 100 ms of idling each, about 5 s in all, and stops at the
        // first notification found under the id. If it is still null after the last round, the
        // assertion fails the test.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (int i = 0; i < 50 && posted == null; i++) {
            ScreenFlow.idleFor(100);
            posted = shadowOf(notifications).getNotification(id);
        }
        assertNotNull(posted);
        return posted;
    }

    /** The after-call screen as the detection service's notification opens it. */
    static Intent screenIntentFromNotification(Intent extras) {
        // The detection service is only created, with no start intent. Creating it already yields
        // a foreground notification, and its content intent leads to the after-call screen.
        Application app = RuntimeEnvironment.getApplication();
        CallDetectService service = Robolectric.buildService(CallDetectService.class).create().get();
        PendingIntent open = shadowOf(service).getLastForegroundNotification().contentIntent;
        // getSavedIntent returns the intent the PendingIntent wraps, which tests launch directly
        // instead of sending the PendingIntent.
        Intent intent = shadowOf(open).getSavedIntent();
        assertEquals(AfterCallScreenActivity.class.getName(), intent.getComponent().getClassName());
        // putExtras adds the caller's extras to that intent, so each test sets its own caller
        // name, call type or start page.
        return intent.putExtras(extras);
    }

    static AfterCallScreenActivity screenFromNotification(Intent extras) throws Exception {
        return (AfterCallScreenActivity) ScreenFlow.launch(screenIntentFromNotification(extras));
    }

    /** Clicks the button of the after-call screen's page (0 app, 1 countdown, 2 settings). */
    static Intent openPage(AfterCallScreenActivity screen, int page) {
        // Moves to the page without smooth scrolling, then idles so the pager creates and attaches
        // that page's fragment.
        ViewPager2 pager = screen.findViewById(R.id.pager_view);
        pager.setCurrentItem(page, false);
        ScreenFlow.idle();
        FragmentActivity activity = screen;
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which equals
        // the position when ids are not overridden, so page 1 is "f1". The page's button is the
        // second child of the fragment's root view.
        Button button = (Button) ((android.view.ViewGroup) activity.getSupportFragmentManager()
                .findFragmentByTag("f" + page).requireView()).getChildAt(1);
        button.performClick();
        // The click is expected to start an activity. This returns the next recorded start, or
        // null if none was made.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void afterCallScreenShowsTheCallAndClosesAfterItsTime() throws Exception {
        // A time_count of 1000 is paired with the 1100 ms idle below, which is expected to run
        // past the screen's close timer.
        app.getSharedPreferences("call_log_preferences", Context.MODE_PRIVATE).edit().putLong("time_count", 1000L).commit();
        ActivityController<AfterCallScreenActivity> controller = Robolectric.buildActivity(AfterCallScreenActivity.class,
                screenIntentFromNotification(new Intent().putExtra("callerName", "Anna")
                        .putExtra("call_type", "Missed Call").putExtra("afterView", 2))).setup();
        AfterCallScreenActivity screen = controller.get();
        assertEquals("Anna", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Missed Call", ((TextView) screen.findViewById(R.id.status_text)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tab_layout_view);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, ((ViewPager2) screen.findViewById(R.id.pager_view)).getCurrentItem());

        // The close timer is checked with the screen paused, so finishing does not depend on the
        // screen staying in the foreground.
        controller.pause();
        ScreenFlow.idleFor(1100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsSwitchStoresTheCallTypeThePopupReads() throws Exception {
        // Page 2 is the settings page; its button starts AfterCallSettingActivity.
        AfterCallScreenActivity screen = screenFromNotification(new Intent());
        Intent settingsIntent = openPage(screen, 2);
        assertEquals(AfterCallSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = ScreenFlow.launch(settingsIntent);
        // The settings screen gets 300 ms of idling before its switch state is read.
        ScreenFlow.idleFor(300);
        Switch missed = settings.findViewById(R.id.call_m_switch);
        assertTrue(missed.isChecked());
        missed.performClick();
        // The missed-call switch starts on, and one click is expected to store the call type
        // string under callM in the shared preference file.
        assertEquals("Missed Call", app.getSharedPreferences("call_log_preferences", Context.MODE_PRIVATE).getString("callM", null));
    }

    @Test
    public void countdownFromTheAfterCallScreenCountsToChristmasAndBackOpensMain() throws Exception {
        AfterCallScreenActivity screen = screenFromNotification(new Intent());
        Intent countdownIntent = openPage(screen, 1);
        assertEquals(ChristmasTimerActivity.class.getName(), countdownIntent.getComponent().getClassName());
        ChristmasTimerActivity countdown = (ChristmasTimerActivity) ScreenFlow.launch(countdownIntent);
        // Idles 1100 ms before reading the countdown values.
        ScreenFlow.idleFor(1100);
        // Before 25 December the four values count down; from then on they show the end value.
        String days = ((TextView) countdown.findViewById(R.id.days_value)).getText().toString();
        // The days value must have two or more digits. Passing it as the failure message shows the
        // actual text if the match fails.
        assertTrue(days, days.matches("\\d\\d+"));
        countdown.findViewById(R.id.back_image).performClick();
        // The back image is expected to start MainActivity, not only finish the countdown.
        assertEquals(MainActivity.class.getName(), shadowOf(countdown).getNextStartedActivity().getComponent().getClassName());
    }
}
