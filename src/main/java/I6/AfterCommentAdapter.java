package I6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.util.List;

import X0.PopupCallback;

/**
 * The saved comments of the popup's message view. Tapping one clears the quick-reply choice, puts
 * the comment in the comment box and hands it to the callback (which sends it). The list's
 * container shows only while there are comments.
 */
public final class AfterCommentAdapter extends RecyclerView.Adapter<AfterCommentAdapter.Holder> {
    private final Context context;
    private final List<String> comments;
    private final View emptyLayout;
    private final EditText commentEditText;
    private final RadioGroup messageTypeGroup;
    private final PopupCallback callback;

    public AfterCommentAdapter(Context context, List<String> comments, View emptyLayout, EditText commentEditText,
                               RadioGroup messageTypeGroup, PopupCallback callback) {
        this.context = context;
        this.comments = comments;
        this.emptyLayout = emptyLayout;
        this.commentEditText = commentEditText;
        this.messageTypeGroup = messageTypeGroup;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_after_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String comment = comments.get(position);
        holder.commentText.setText(comment);
        holder.itemView.setOnClickListener(v -> {
            messageTypeGroup.clearCheck();
            commentEditText.setText(comment);
            callback.onCommentPicked(comment);
        });
    }

    @Override
    public int getItemCount() {
        emptyLayout.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        return comments.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView commentText;

        Holder(View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.commentText);
        }
    }
}
