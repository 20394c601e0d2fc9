package t2;

import androidx.work.WorkManager;

import com.jaltanix.aftercall.PopupService;

import K6.ReminderItem;

/**
 * Mode 4 (the saved reminders list): deleting a reminder removes it from the database and the
 * list and cancels its scheduled notification (the work is tagged with the reminder's id).
 */
public final class ReminderCallback {
    public final PopupService service;
    public final int mode;

    public ReminderCallback(PopupService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    public void onDelete(ReminderItem item) {
        service.databaseHelper.deleteReminder(item.getId());
        WorkManager.getInstance(service.getApplicationContext()).cancelAllWorkByTag(String.valueOf(item.getId()));
        int position = service.getReminders().indexOf(item);
        if (position >= 0) {
            service.getReminders().remove(position);
            service.afterReminderAdapter.notifyItemRemoved(position);
        }
    }
}
