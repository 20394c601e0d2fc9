/*
 * Counts down to a fixed day and month of the current year and shows the remaining days, hours,
 * minutes and seconds. onCreate validates the layout, stores the views it needs in the binding,
 * reads whether it was opened from the after-call flow, then sets the target and starts a
 * ChristmasCountdownTimer that is given this activity. onPause cancels the running timer and sets
 * a flag, and onResume then recomputes the target and starts a fresh timer; startCountdown always
 * cancels a previous timer before making a new one. resetViews switches the screen to the finished
 * layout, and startCountdown switches it back.
 */
package com.jalsanex.photo.editor.activities.aftercall;

import callbacks.TimerBackClickListener;

import countdown.ChristmasCountdownTimer;

import timerviews.ChristmasTimerBinding;

import app.prefs.PrefsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.BaseActivity;

import java.util.Calendar;

public class ChristmasTimerActivity extends BaseActivity {

    public ChristmasTimerBinding binding;

    /**
     * Holds the running timer; it is replaced on every startCountdown and cancelled in onPause.
     */
    public CountDownTimer countdownTimer;
    /**
     * Set in onPause and cleared in onResume after the restart, so the first onResume after
     * onCreate, where the timer was just started, does not start a second one.
     */
    public boolean paused = false;
    /**
     * Epoch milliseconds of the target moment, written by setTargetToChristmas and read by
     * startCountdown.
     */
    public long targetMillis;
    /**
     * Stays false unless the launch intent carries extras with IS_FROM_AFTER_CALL set to true; it
     * decides what the back button does.
     */
    public boolean fromAfterCall = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is later used as the content view.
        View view = getLayoutInflater().inflate(2131558433, null, false);
        // Id of the required view that is checked next, reported if it is missing
        int missingId = 2131362513;
        // missingId is set before each lookup, so the exception below names the first absent view;
        // lookups whose result is not stored only check presence.
        ConstraintLayout finishedLayout = (ConstraintLayout) PrefsHelper.findChildViewById(2131362513, view);
        if (finishedLayout != null) {
            missingId = 2131362518;
            ConstraintLayout countdownLayout = (ConstraintLayout) PrefsHelper.findChildViewById(2131362518, view);
            if (countdownLayout != null) {
                missingId = 2131363085;
                AppCompatImageView backButton = (AppCompatImageView) PrefsHelper.findChildViewById(2131363085, view);
                if (backButton != null) {
                    missingId = 2131363097;
                    if (PrefsHelper.findChildViewById(2131363097, view) != null) {
                        missingId = 2131363264;
                        if (PrefsHelper.findChildViewById(2131363264, view) != null) {
                            missingId = 2131363995;
                            AppCompatTextView messageText =
                                    (AppCompatTextView) PrefsHelper.findChildViewById(2131363995, view);
                            if (messageText != null) {
                                missingId = 2131363997;
                                AppCompatTextView titleText =
                                        (AppCompatTextView) PrefsHelper.findChildViewById(2131363997, view);
                                if (titleText != null) {
                                    missingId = 2131363998;
                                    if (PrefsHelper.findChildViewById(2131363998, view) != null) {
                                        missingId = 2131364001;
                                        if (PrefsHelper.findChildViewById(2131364001, view) != null) {
                                            missingId = 2131364002;
                                            AppCompatTextView subtitleText =
                                                    (AppCompatTextView) PrefsHelper.findChildViewById(2131364002, view);
                                            if (subtitleText != null) {
                                                missingId = 2131364004;
                                                if (PrefsHelper.findChildViewById(2131364004, view) != null) {
                                                    missingId = 2131364022;
                                                    if (PrefsHelper.findChildViewById(2131364022, view) != null) {
                                                        missingId = 2131364029;
                                                        AppCompatTextView hoursValue =
                                                                (AppCompatTextView) PrefsHelper.findChildViewById(2131364029,
                                                                        view);
                                                        if (hoursValue != null) {
                                                            missingId = 2131364030;
                                                            AppCompatTextView minutesValue =
                                                                    (AppCompatTextView) PrefsHelper.findChildViewById(2131364030,
                                                                            view);
                                                            if (minutesValue != null) {
                                                                missingId = 2131364031;
                                                                AppCompatTextView secondsValue =
                                                                        (AppCompatTextView) PrefsHelper.findChildViewById(2131364031,
                                                                                view);
                                                                if (secondsValue != null) {
                                                                    missingId = 2131364032;
                                                                    AppCompatTextView daysValue =
                                                                            (AppCompatTextView) PrefsHelper.findChildViewById(2131364032,
                                                                                    view);
                                                                    if (daysValue != null) {
                                                                        // The inflated root itself becomes the content view.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        ChristmasTimerBinding timerBinding =
                                                                                new ChristmasTimerBinding();
                                                                        timerBinding.finishedLayout = finishedLayout;
                                                                        timerBinding.countdownLayout = countdownLayout;
                                                                        timerBinding.backButton = backButton;
                                                                        timerBinding.messageText = messageText;
                                                                        timerBinding.titleText = titleText;
                                                                        timerBinding.subtitleText = subtitleText;
                                                                        timerBinding.hoursValue = hoursValue;
                                                                        timerBinding.minutesValue = minutesValue;
                                                                        timerBinding.secondsValue = secondsValue;
                                                                        timerBinding.daysValue = daysValue;
                                                                        binding = timerBinding;
                                                                        setContentView(root);

                                                                        // getBooleanExtra is reached only when extras exist;
                                                                        // without extras the field keeps its false default.
                                                                        if (getIntent() != null
                                                                                && getIntent().getExtras() != null) {
                                                                            fromAfterCall = getIntent()
                                                                                    .getBooleanExtra("IS_FROM_AFTER_CALL",
                                                                                            false);
                                                                        }

                                                                        ((AppCompatTextView) binding.titleText).setSelected(true);
                                                                        ((AppCompatTextView) binding.subtitleText).setSelected(true);
                                                                        ((AppCompatTextView) binding.messageText).setSelected(true);

                                                                        ((AppCompatImageView) binding.backButton).setOnClickListener(
                                                                                new TimerBackClickListener(this, 5));

                                                                        // The target must be set before the timer starts,
                                                                        // because startCountdown derives the duration from
                                                                        // targetMillis.
                                                                        setTargetToChristmas();
                                                                        startCountdown();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag tells onResume that the timer was cancelled here and needs restarting.
        paused = true;
        if (countdownTimer != null) {
            // Cancelling stops further ticks while the screen is not in the foreground.
            countdownTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // False on the first resume after onCreate, which has already started the timer.
        if (paused) {

            // The target is recomputed rather than reused, so a pause that spans a change of year
            // counts toward the new year's target.
            setTargetToChristmas();
            startCountdown();
            paused = false;
        }
    }

    public final void setTargetToChristmas() {
        // Only the year is taken from the current time; month, day, hour, minute and second are
        // then overwritten on a second Calendar in the default time zone.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        Calendar xmas = Calendar.getInstance();
        xmas.set(Calendar.YEAR, year);
        xmas.set(Calendar.MONTH, Calendar.DECEMBER);
        xmas.set(Calendar.DAY_OF_MONTH, 25);
        xmas.set(Calendar.HOUR_OF_DAY, 0);
        xmas.set(Calendar.MINUTE, 0);
        xmas.set(Calendar.SECOND, 0);
        targetMillis = xmas.getTimeInMillis();
    }

    public final void startCountdown() {
        // Cancelling the old timer first leaves only one timer driving the views.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // After resetViews has shown the finished layout, a restart swaps the two layouts back;
        // when the countdown layout is already visible nothing changes.
        if (((ConstraintLayout) binding.countdownLayout).getVisibility() == View.GONE) {
            ((ConstraintLayout) binding.countdownLayout).setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.finishedLayout).setVisibility(View.GONE);
        }

        long now = System.currentTimeMillis();
        // Example: with the target 4 days and 12 hours ahead, durationMillis is 4 × 86,400,000 +
        // 12 × 3,600,000 = 388,800,000 ms.
        long durationMillis = targetMillis - now;

        // CountDownTimer.start returns the timer itself, so the field holds the running instance
        // that onPause and the next startCountdown cancel.
        countdownTimer =
                new ChristmasCountdownTimer(this, durationMillis).start();
    }

    /**
     * Static and given the activity explicitly, so code holding only an activity reference can
     * call it; it writes the same string resource into all four value fields and swaps the
     * countdown layout for the finished layout, the reverse of the swap in startCountdown.
     */
    public static void resetViews(ChristmasTimerActivity activity) {
        ((AppCompatTextView) activity.binding.hoursValue).setText(activity.getString(2131951944));
        ((AppCompatTextView) activity.binding.minutesValue).setText(activity.getString(2131951944));
        ((AppCompatTextView) activity.binding.secondsValue).setText(activity.getString(2131951944));
        ((AppCompatTextView) activity.binding.daysValue).setText(activity.getString(2131951944));

        ((ConstraintLayout) activity.binding.countdownLayout).setVisibility(View.GONE);
        ((ConstraintLayout) activity.binding.finishedLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // From the after-call flow, back opens MainActivity and finishes this activity.
        if (fromAfterCall) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Otherwise the default back handling runs, and finish is then called as well.
            super.onBackPressed();
            finish();
        }
    }
}
