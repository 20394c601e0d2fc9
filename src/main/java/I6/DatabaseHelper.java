package I6;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import K6.ReminderItem;

/**
 * The after-call popup's database: the comments typed as quick replies and the saved reminders
 * (text, day, clock time and colour, both moments in epoch milliseconds). Values go in as
 * parameters.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "after_call.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE comments (id INTEGER PRIMARY KEY AUTOINCREMENT, comment TEXT NOT NULL)");
        db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT NOT NULL,"
                + " date INTEGER NOT NULL, time INTEGER NOT NULL, color TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long addComment(String comment) {
        ContentValues values = new ContentValues();
        values.put("comment", comment);
        return getWritableDatabase().insert("comments", null, values);
    }

    /** Newest first. */
    public List<String> getAllComments() {
        List<String> comments = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT comment FROM comments ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                comments.add(cursor.getString(0));
            }
        }
        return comments;
    }

    public long addReminder(String message, Date date, Date time, String color) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        values.put("date", date.getTime());
        values.put("time", time.getTime());
        values.put("color", color);
        return getWritableDatabase().insert("reminders", null, values);
    }

    /** In the order they were saved. */
    public ArrayList<ReminderItem> getAllReminders() {
        ArrayList<ReminderItem> reminders = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, message, date, time FROM reminders ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                reminders.add(new ReminderItem(cursor.getInt(0), cursor.getString(1),
                        new Date(cursor.getLong(2)), new Date(cursor.getLong(3))));
            }
        }
        return reminders;
    }

    public void deleteReminder(int id) {
        getWritableDatabase().delete("reminders", "id = ?", new String[]{String.valueOf(id)});
    }
}
