package countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalsanex.photo.editor.activities.aftercall.ChristmasTimerActivity;

import java.util.Locale;

/**
 * Ticks every second until the target, writing the days, hours, minutes and seconds left (two
 * digits each) into the countdown screen; when the time is up the screen shows its finished
 * layout. A target already past finishes at once.
 */
public final class ChristmasCountdownTimer extends CountDownTimer {
    private final ChristmasTimerActivity activity;

    public ChristmasCountdownTimer(ChristmasTimerActivity activity, long durationMillis) {
        super(durationMillis, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        ((TextView) activity.binding.daysValue).setText(twoDigits(seconds / 86400L));
        ((TextView) activity.binding.hoursValue).setText(twoDigits(seconds / 3600L % 24L));
        ((TextView) activity.binding.minutesValue).setText(twoDigits(seconds / 60L % 60L));
        ((TextView) activity.binding.secondsValue).setText(twoDigits(seconds % 60L));
    }

    @Override
    public void onFinish() {
        ChristmasTimerActivity.resetViews(activity);
    }

    private static String twoDigits(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
