package timerviews;

import android.view.View;

/**
 * The views of the Christmas countdown screen (ChristmasTimerActivity): the countdown and finished
 * layouts, the back button, the three marquee texts and the days, hours, minutes and seconds values.
 */
public final class ChristmasTimerBinding {
    public View finishedLayout;
    public View countdownLayout;
    public View backButton;
    public View messageText;
    public View titleText;
    public View subtitleText;
    public View hoursValue;
    public View minutesValue;
    public View secondsValue;
    public View daysValue;
}
