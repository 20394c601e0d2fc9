package G6;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaltanix.aftercall.AfterCallScreenActivity;
import com.jaltanix.aftercall.AfterCallSettingActivity;
import com.jaltanix.aftercall.PopupService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import K6.ReminderItem;
import V7.CallTypes;

/**
 * The popup's clicks, by mode.
 * Default view: 0 care icon -> reminder view; 1 wrench -> after-call settings; 2 close; 3 app icon ->
 * the app (its launcher screen); 4 call icon -> a message for a missed call, else the dialer for the
 * number; 5 slider -> the full after-call screen.
 * Message view: 6 close; 7-9 send the quick reply of radio 1-3; 10 send the typed comment (kept
 * for later); 11 the comment box takes the keyboard.
 * Custom view: 12 close. Reminder view: 13 close, 14 cancel, 15 the picker shows or hides, 16-22
 * colour swatches 1-7, 23 save the reminder.
 */
public final class PopupClickListener implements View.OnClickListener {
    public static final String[] SWATCH_HEX = {"#3861CA", "#E53935", "#43A047", "#FB8C00", "#8E24AA", "#00ACC1", "#6D4C41"};

    public final PopupService service;
    public final int mode;

    public PopupClickListener(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                service.showReminderView();
                break;
            case 1:
                openAndClose(new Intent(service, AfterCallSettingActivity.class));
                break;
            case 2:
                service.stopSelf();
                break;
            case 3:
                openAndClose(service.getPackageManager().getLaunchIntentForPackage(service.getPackageName()));
                break;
            case 4:
                if (CallTypes.isMissedCall(service.getCallType())) {
                    service.showMessageView();
                } else {
                    String number = service.getCallNumber();
                    openAndClose(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number != null ? number : ""))));
                }
                break;
            case 5:
                Intent screen = new Intent(service, AfterCallScreenActivity.class)
                        .putExtra("callerName", service.getCallerName())
                        .putExtra("completeTime", new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()))
                        .putExtra("call_type", service.getCallType())
                        .putExtra("afterView", 0);
                openAndClose(screen);
                break;
            case 6:
            case 12:
            case 13:
            case 14:
                service.refreshView();
                break;
            case 7:
                service.sendSms(service.radioButton1.getText().toString());
                break;
            case 8:
                service.sendSms(service.radioButton2.getText().toString());
                break;
            case 9:
                service.sendSms(service.radioButton3.getText().toString());
                break;
            case 10:
                String comment = service.commentEditText.getText().toString().trim();
                if (comment.isEmpty()) {
                    Toast.makeText(service, "Write a message first", Toast.LENGTH_SHORT).show();
                } else {
                    service.databaseHelper.addComment(comment);
                    service.sendSms(comment);
                }
                break;
            case 11:
                service.layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                service.windowManager.updateViewLayout(service.popupView, service.layoutParams);
                service.commentEditText.requestFocus();
                break;
            case 15:
                View picker = service.dateTimePicker;
                picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                PopupService.highlightSwatch(service, mode - 16, SWATCH_HEX[mode - 16]);
                break;
            case 23:
                saveReminder();
                break;
            default:
                break;
        }
    }

    private void openAndClose(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.stopSelf();
    }

    /** Stores the reminder with the picked moment and colour, schedules its notification, lists it. */
    private void saveReminder() {
        String message = service.messageEditText.getText().toString().trim();
        if (message.isEmpty()) {
            Toast.makeText(service, "Write the reminder first", Toast.LENGTH_SHORT).show();
            return;
        }
        Date when = service.dateTimePicker.getDate();
        long id = service.databaseHelper.addReminder(message, when, when, service.getColorHex());
        ReminderItem item = new ReminderItem((int) id, message, when, when);
        service.scheduleReminder(item);
        service.getReminders().add(item);
        service.afterReminderAdapter.notifyItemInserted(service.getReminders().size() - 1);
        service.messageEditText.setText("");
        Toast.makeText(service, "Reminder saved", Toast.LENGTH_SHORT).show();
    }
}
