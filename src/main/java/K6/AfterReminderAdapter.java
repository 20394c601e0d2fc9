package K6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import t2.ReminderCallback;

/**
 * The saved reminders of the popup's reminder view: text, day and time, and a delete icon that
 * hands the reminder to the callback.
 */
public final class AfterReminderAdapter extends RecyclerView.Adapter<AfterReminderAdapter.Holder> {
    private final Context context;
    private final ArrayList<ReminderItem> reminders;
    private final ReminderCallback callback;

    public AfterReminderAdapter(Context context, ArrayList<ReminderItem> reminders, ReminderCallback callback) {
        this.context = context;
        this.reminders = reminders;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_after_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ReminderItem item = reminders.get(position);
        holder.messageText.setText(item.getMessage());
        holder.whenText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(item.getDate())
                + "  " + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(item.getTime()));
        holder.deleteIcon.setOnClickListener(v -> callback.onDelete(item));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView messageText;
        final TextView whenText;
        final View deleteIcon;

        Holder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.reminderMessageText);
            whenText = itemView.findViewById(R.id.reminderWhenText);
            deleteIcon = itemView.findViewById(R.id.reminderDelete);
        }
    }
}
