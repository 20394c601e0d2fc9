package K6;

import java.util.Date;

/**
 * A saved reminder: its database id, text, day (date) and clock time (time).
 */
public final class ReminderItem {
    private final int id;
    private final String message;
    private final Date date;
    private final Date time;

    public ReminderItem(int id, String message, Date date, Date time) {
        this.id = id;
        this.message = message;
        this.date = date;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    public Date getTime() {
        return time;
    }
}
