/*
 * Robolectric tests that drive the real after-call receivers, services and activities. Each test
 * starts with phone-state permission granted, overlay drawing allowed and a test WorkManager,
 * which is reset afterward. The call helper replays call states through the detection service and
 * reports which popup start that call produced. The tests cover the popup decision per call type,
 * the receiver's overlay gate, posting and scheduling of reminders, deleting a reminder, the
 * after-call screen staying open, the countdown's end state, and saved comments sent again.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.jaltanix.aftercall.CallDetectService;
import com.jaltanix.aftercall.CallReceiver;
import com.jaltanix.aftercall.PopupService;
import com.jaltanix.aftercall.R;
import com.jaltanix.aftercall.reminder.BootCompletedReceiver;
import com.jaltanix.aftercall.reminder.NotificationWorker;
import com.jaltanix.aftercall.reminder.ReminderBroadcastReceiver;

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
import com.jaltanix.aftercall.AfterCallScreenActivity;
import com.jalsanex.photo.editor.activities.aftercall.ChristmasTimerActivity;

/** The rules the after-call jobs rest on: call-type settings, permissions, reminder ids, auto-close. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallRulesTest {
    private Application app;
    /**
     * The preferences file holding the per-type call switches and the recorded call type, which
     * the tests write and read.
     */
    private SharedPreferences callPrefs;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        callPrefs = app.getSharedPreferences("call_log_preferences", Context.MODE_PRIVATE);
        // Phone-state access is granted for every test; the receiver test turns overlay drawing
        // off and back on itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        // Paired with the delegate reset in the @After method, so each test queries its own
        // WorkManager.
        AfterCallTest.startWorkManager(app);
    }

    @After
    public void stopWorkManager() {
        // Clearing the delegate drops this test's WorkManager, so no work from it appears in the
        // next test's tag queries.
        WorkManagerImpl.setDelegate(null);
    }

    /** Plays one call through the detection service; the popup start it asks for, or null. */
    private Intent call(int... states) {
        // The call states are set only after the service has been created and started, so whatever
        // it registers sees them.
        ServiceController<CallDetectService> detection =
                Robolectric.buildService(CallDetectService.class, new Intent(app, CallDetectService.class)).create().startCommand(0, 1);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        for (int state : states) {
            shadowOf(telephony).setCallState(state, "5550100");
        }
        // Every played call ends with IDLE, so callers pass only the states before the hang-up:
        // RINGING alone for a missed call, or RINGING then OFFHOOK for an answered one.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550100");
        // Destroyed at the end of each call, so every call() starts from a newly created service.
        detection.destroy();
        Intent popup = null;
        Intent started;
        // Drains the whole queue of started services and keeps the last PopupService start;
        // draining also leaves the queue empty for the next call.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (PopupService.class.getName().equals(started.getComponent().getClassName())) {
                popup = started;
            }
        }
        return popup;
    }

    @Test
    public void switchedOffCallTypeShowsNoPopupWhileOtherTypesStillDo() {
        // Storing "Missed Call" under callM switches missed calls off, so a ring alone then starts
        // no popup.
        callPrefs.edit().putString("callM", "Missed Call").commit();
        assertNull(call(TelephonyManager.CALL_STATE_RINGING));
        // The call is still recorded as missed even though no popup follows.
        assertEquals("Missed Call", callPrefs.getString("callType", null));
        Intent completed = call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK);
        assertNotNull(completed);
        // An answered call is unaffected by the missed-call switch and carries its type in the
        // call_type extra.
        assertEquals("Completed Call", completed.getStringExtra("call_type"));

        callPrefs.edit().putString("callC", "Completed Call").commit();
        // With callC also switched off, the answered call starts no popup either.
        assertNull(call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK));
        // Switched back on (stored as ""), the missed call shows again; "unknown" off hides every call.
        callPrefs.edit().putString("callM", "").commit();
        assertNotNull(call(TelephonyManager.CALL_STATE_RINGING));
        callPrefs.edit().putString("callUn", "Unknown Call").commit();
        assertNull(call(TelephonyManager.CALL_STATE_RINGING));
    }

    @Test
    public void phoneStateStartsNothingWithoutOverlayPermissionOrWhenIdle() {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", "RINGING");
        // An IDLE state starts nothing, even with overlay drawing allowed.
        new CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("state", "IDLE"));
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(false);
        // RINGING starts nothing while overlay drawing is refused; the same intent starts a
        // service once it is allowed again.
        new CallReceiver().onReceive(app, ringing);
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        new CallReceiver().onReceive(app, ringing);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void reminderBroadcastPostsItsReminderButNotIdZero() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A broadcast without a reminderId extra posts nothing, the same as id 0.
        new ReminderBroadcastReceiver().onReceive(app, new Intent().putExtra("reminderTitle", "Buy lights"));
        assertEquals(0, shadowOf(notifications).size());
        new ReminderBroadcastReceiver().onReceive(app, new Intent().putExtra("reminderTitle", "Buy lights").putExtra("reminderId", 7));
        // The notification is posted under the reminder's id, 7 here, with the title as its text.
        assertEquals("Buy lights", shadowOf(shadowOf(notifications).getNotification(7)).getContentText());
    }

    @Test
    public void bootAfterTheReminderTimeRunsTheWorkAtOnceWithoutPosting() throws Exception {
        // A schedule time one minute in the past, so the reminder is already due when the receiver
        // runs.
        callPrefs.edit().putLong("scheduleNotificationTime", System.currentTimeMillis() - 60_000L).commit();
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivered twice, as boot and then as a time change, yet exactly one worker carries the
        // tag afterward.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        ScreenFlow.idle();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker succeeds, yet nothing is posted for the overdue time.
        assertEquals(0, shadowOf(notifications).size());
    }

    /**
     * Taps the row under the day wheel's current day, as a user picks tomorrow, drawing the popup's
     * frames as the screen does until the wheel has turned.
     */
    private static void tapNextDay(View popupView) {
        // The day wheel is the framework's own NumberPicker, so its id is looked up in the android
        // package.
        NumberPicker day = popupView.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        int today = day.getValue();
        int[] at = new int[2];
        day.getLocationInWindow(at);
        float x = at[0] + day.getWidth() / 2f;
        // Five-sixths of the way down lands in the row below the selected middle row, and tapping
        // there moves the wheel on by one day.
        float y = at[1] + day.getHeight() * 5 / 6f;
        long now = SystemClock.uptimeMillis();
        popupView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        popupView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The wheel's scroll only advances as frames are drawn, so the loop draws into an
        // offscreen canvas and then advances 16 ms, up to 100 times, until the value changes.
        Canvas screen = new Canvas(Bitmap.createBitmap(popupView.getWidth(), popupView.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && day.getValue() == today; i++) {
            popupView.draw(screen);
            ScreenFlow.idleFor(16);
        }
    }

    @Test
    public void deletingALaterReminderRemovesItAndCancelsItsWork() throws Exception {
        PopupService popup = AfterCallTest.startPopup(AfterCallTest.popupIntent("Completed Call"));
        // Opens the reminder form; the 100 ms wait lets it appear before the wheel is touched.
        popup.popupView.findViewById(R.id.careIcon).performClick();
        ScreenFlow.idleFor(100);
        // Picking tomorrow puts the reminder in the future, and its work is then expected to be
        // ENQUEUED.
        tapNextDay(popup.popupView);
        ((TextView) popup.popupView.findViewById(R.id.messageEditText)).setText("Wrap presents");
        popup.popupView.findViewById(R.id.saveBtn).performClick();
        // The reminder's database id doubles as the WorkManager tag, which links the row to its
        // scheduled work.
        int id = new DatabaseHelper(app).getAllReminders().get(0).getId();
        assertEquals(WorkInfo.State.ENQUEUED,
                WorkManager.getInstance(app).getWorkInfosByTag(String.valueOf(id)).get().get(0).getState());

        ScreenFlow.idleFor(100);
        RecyclerView list = popup.popupView.findViewById(R.id.reminderRecyclerView);
        // Deleting the first saved row is expected to empty the reminders table and move the work
        // under that id's tag to CANCELLED.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanex.photo.editor.R.id.reminderDelete).performClick();
        assertTrue(new DatabaseHelper(app).getAllReminders().isEmpty());
        assertEquals(WorkInfo.State.CANCELLED,
                WorkManager.getInstance(app).getWorkInfosByTag(String.valueOf(id)).get().get(0).getState());
    }

    @Test
    public void afterCallScreenStaysOpenWhenTheUserOpensOneOfItsPages() throws Exception {
        ActivityController<AfterCallScreenActivity> controller = Robolectric.buildActivity(AfterCallScreenActivity.class,
                AfterCallTest.screenIntentFromNotification(new Intent())).setup();
        // A page is opened, and then the screen is paused and 2.5 s pass while it is in the
        // background; it must still not be finishing.
        assertNotNull(AfterCallTest.openPage(controller.get(), 0));
        controller.pause();
        ScreenFlow.idleFor(2500);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void countdownPastItsTargetShowsTheEndValue() throws Exception {
        ChristmasTimerActivity countdown = (ChristmasTimerActivity) ScreenFlow.launch(
                new Intent(app, ChristmasTimerActivity.class).putExtra("IS_FROM_AFTER_CALL", true));
        // The target is set one second in the past, so the countdown is already over when it
        // starts.
        countdown.targetMillis = System.currentTimeMillis() - 1000L;
        countdown.startCountdown();
        ScreenFlow.idle();
        // Past the target, the hours field shows the finished value string, and the finished
        // layout replaces the countdown layout.
        assertEquals(app.getString(com.jalsanex.photo.editor.R.string.christmas_finished_value),
                ((TextView) countdown.findViewById(R.id.hours_value)).getText().toString());
        assertEquals(android.view.View.VISIBLE, countdown.findViewById(R.id.finished_layout).getVisibility());
        assertEquals(android.view.View.GONE, countdown.findViewById(R.id.countdown_layout).getVisibility());
    }

    @Test
    public void typedCommentIsKeptAndCanBeSentAgainFromTheList() {
        // Installed first, so the send in this test has an app to open.
        AfterCallTest.installMessagingApp(app);
        PopupService popup = AfterCallTest.startPopup(AfterCallTest.popupIntent("Missed Call"));
        popup.popupView.findViewById(R.id.appIcon).performClick();
        // With the message view open, the empty-state layout is hidden.
        assertEquals(android.view.View.GONE, popup.popupView.findViewById(R.id.emptyLayout).getVisibility());
        ((TextView) popup.popupView.findViewById(R.id.commentEditText)).setText("Back at six");
        popup.popupView.findViewById(R.id.sendIcon4).performClick();
        // The send starts a wrapping intent; the inner intent in EXTRA_INTENT carries the typed
        // text as sms_body.
        assertEquals("Back at six", shadowOf(app).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra("sms_body"));
        // Sending also stores the comment, and exactly one row is saved.
        assertEquals(1, new DatabaseHelper(app).getAllComments().size());

        // Next time the message view lists it; picking it sends it again.
        popup.popupView.findViewById(R.id.appIcon).performClick();
        ScreenFlow.idleFor(100);
        RecyclerView comments = popup.popupView.findViewById(R.id.commentRecycler);
        // Tapping the listed comment sends the same text again through the same kind of wrapped
        // intent.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Back at six", shadowOf(app).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra("sms_body"));
    }
}
