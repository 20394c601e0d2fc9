/*
 * Lists brush groups as round icons, and a tap makes the tapped group the current magic brush of
 * the editor's drawing view. The group list is a static field shared by every instance.
 * createBrushGroups builds it once from twelve hard-wired sets of drawable ids, each with its own
 * icon, and later calls return the same list. The listener must be an EditorActivity, because the
 * click handler casts it to reach photoEditorView.brushDrawingView. A tap rebinds every row so
 * only the tapped row shows its selection view.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.github.siyamed.shapeimageview.RoundedImageView;

import app.events.BrushListener;
import app.models.BrushGroup;
import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class BrushAdapter extends RecyclerView.Adapter {
    /**
     * Static, so the list outlives each adapter. A second adapter reuses it rather than appending
     * another twelve groups.
     */
    public static List<BrushGroup> brushGroups = new ArrayList<>();
    /**
     * Defaults to 0, so the first group's selection view shows before any tap.
     */
    public int selectedPosition;
    public BrushListener listener;

    public final class BrushViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView brushImage;
        public View selectedView;

        public BrushViewHolder(View view) {
            super(view);
            this.selectedView = view.findViewById(R.id.view_selected);
            this.brushImage = view.findViewById(R.id.round_image_view_brush);
            this.brushImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is used both to index brushGroups and to mark the
                    // selection, so the two always agree.
                    selectedPosition = BrushViewHolder.this.getLayoutPosition();
                    ((EditorActivity) BrushAdapter.this.listener).photoEditorView.brushDrawingView.setCurrentMagicBrush(brushGroups.get(selectedPosition));
                    // Rebinding all rows hides the old selection view without tracking the
                    // previous position.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public BrushAdapter(Context context, BrushListener brushListener) {
        this.listener = brushListener;
        // The returned list is the static field itself, so this assignment keeps the same list.
        brushGroups = createBrushGroups(context);
    }

    public static List<BrushGroup> createBrushGroups(Context context) {
        // The early return makes repeated calls cheap. The context is only used on the first
        // build, when it goes to each BrushGroup.
        if (brushGroups != null && !brushGroups.isEmpty()) {
            return brushGroups;
        }

        // Each block fills a raw list with boxed drawable ids and wraps it with an icon id into
        // one BrushGroup. The add order fixes each group's adapter position: this first group is
        // position 0 and the last block below is position 11.
        ArrayList brushes1 = new ArrayList();
        brushes1.add(Integer.valueOf(R.drawable.bg1));
        brushes1.add(Integer.valueOf(R.drawable.bg2));
        brushes1.add(Integer.valueOf(R.drawable.bg3));
        brushes1.add(Integer.valueOf(R.drawable.bg4));
        // Group 0 has four brushes.
        brushGroups.add(new BrushGroup(R.drawable.bg_icon, brushes1, context));

        ArrayList brushes2 = new ArrayList();
        brushes2.add(Integer.valueOf(R.drawable.bt1));
        brushes2.add(Integer.valueOf(R.drawable.bt2));
        brushes2.add(Integer.valueOf(R.drawable.bt3));
        brushes2.add(Integer.valueOf(R.drawable.bt4));
        brushes2.add(Integer.valueOf(R.drawable.bt5));
        brushes2.add(Integer.valueOf(R.drawable.bt6));
        brushes2.add(Integer.valueOf(R.drawable.bt7));
        brushes2.add(Integer.valueOf(R.drawable.bt8));
        brushes2.add(Integer.valueOf(R.drawable.bt9));
        // Group 1 has nine brushes.
        brushGroups.add(new BrushGroup(R.drawable.bt_icon, brushes2, context));

        ArrayList brushes3 = new ArrayList();
        brushes3.add(Integer.valueOf(R.drawable.bb1));
        brushes3.add(Integer.valueOf(R.drawable.bb2));
        brushes3.add(Integer.valueOf(R.drawable.bb3));
        brushes3.add(Integer.valueOf(R.drawable.bb4));
        brushGroups.add(new BrushGroup(R.drawable.bb_icon, brushes3, context));

        ArrayList brushes4 = new ArrayList();
        brushes4.add(Integer.valueOf(R.drawable.ba1));
        brushes4.add(Integer.valueOf(R.drawable.ba2));
        brushes4.add(Integer.valueOf(R.drawable.ba3));
        brushes4.add(Integer.valueOf(R.drawable.ba4));
        brushes4.add(Integer.valueOf(R.drawable.ba5));
        brushGroups.add(new BrushGroup(R.drawable.ba_icon, brushes4, context));

        ArrayList brushes5 = new ArrayList();
        brushes5.add(Integer.valueOf(R.drawable.b21));
        brushes5.add(Integer.valueOf(R.drawable.b22));
        brushes5.add(Integer.valueOf(R.drawable.b23));
        brushes5.add(Integer.valueOf(R.drawable.b24));
        // This group's icon id is not one of its four brushes.
        brushGroups.add(new BrushGroup(R.drawable.b26, brushes5, context));

        ArrayList brushes6 = new ArrayList();
        brushes6.add(Integer.valueOf(R.drawable.bw1));
        brushes6.add(Integer.valueOf(R.drawable.bw2));
        brushes6.add(Integer.valueOf(R.drawable.bw3));
        brushes6.add(Integer.valueOf(R.drawable.bw4));
        brushes6.add(Integer.valueOf(R.drawable.bw5));
        brushes6.add(Integer.valueOf(R.drawable.bw6));
        brushes6.add(Integer.valueOf(R.drawable.bw7));
        brushes6.add(Integer.valueOf(R.drawable.bw8));
        brushes6.add(Integer.valueOf(R.drawable.bw9));
        brushes6.add(Integer.valueOf(R.drawable.bw10));
        brushes6.add(Integer.valueOf(R.drawable.bw11));
        brushes6.add(Integer.valueOf(R.drawable.bw12));
        brushes6.add(Integer.valueOf(R.drawable.bw13));
        brushes6.add(Integer.valueOf(R.drawable.bw14));
        brushes6.add(Integer.valueOf(R.drawable.bw15));
        brushes6.add(Integer.valueOf(R.drawable.bw16));
        brushes6.add(Integer.valueOf(R.drawable.bw17));
        brushes6.add(Integer.valueOf(R.drawable.bw18));
        brushes6.add(Integer.valueOf(R.drawable.bw19));
        // The largest group, with nineteen drawables, at position 5.
        brushGroups.add(new BrushGroup(R.drawable.bw_icon, brushes6, context));

        ArrayList brushes7 = new ArrayList();
        brushes7.add(Integer.valueOf(R.drawable.bc1));
        brushes7.add(Integer.valueOf(R.drawable.bc2));
        brushes7.add(Integer.valueOf(R.drawable.bc3));
        brushes7.add(Integer.valueOf(R.drawable.bc4));
        brushGroups.add(new BrushGroup(R.drawable.bc_icon, brushes7, context));

        ArrayList brushes8 = new ArrayList();
        brushes8.add(Integer.valueOf(R.drawable.be1));
        brushes8.add(Integer.valueOf(R.drawable.be2));
        brushes8.add(Integer.valueOf(R.drawable.be3));
        brushes8.add(Integer.valueOf(R.drawable.be4));
        brushes8.add(Integer.valueOf(R.drawable.be5));
        brushes8.add(Integer.valueOf(R.drawable.be6));
        brushes8.add(Integer.valueOf(R.drawable.be7));
        brushes8.add(Integer.valueOf(R.drawable.be8));
        brushGroups.add(new BrushGroup(R.drawable.be_icon, brushes8, context));

        ArrayList brushes9 = new ArrayList();
        brushes9.add(Integer.valueOf(R.drawable.bh1));
        brushes9.add(Integer.valueOf(R.drawable.bh2));
        brushes9.add(Integer.valueOf(R.drawable.bh3));
        brushes9.add(Integer.valueOf(R.drawable.bh4));
        brushes9.add(Integer.valueOf(R.drawable.bh5));
        brushes9.add(Integer.valueOf(R.drawable.bh6));
        brushes9.add(Integer.valueOf(R.drawable.bh7));
        brushes9.add(Integer.valueOf(R.drawable.bh8));
        brushGroups.add(new BrushGroup(R.drawable.bh_icon, brushes9, context));

        ArrayList brushes10 = new ArrayList();
        brushes10.add(Integer.valueOf(R.drawable.bd1));
        brushes10.add(Integer.valueOf(R.drawable.bd2));
        brushes10.add(Integer.valueOf(R.drawable.bd3));
        brushes10.add(Integer.valueOf(R.drawable.bd4));
        brushes10.add(Integer.valueOf(R.drawable.bd5));
        brushGroups.add(new BrushGroup(R.drawable.bd_icon, brushes10, context));

        ArrayList brushes11 = new ArrayList();
        brushes11.add(Integer.valueOf(R.drawable.bf1));
        brushes11.add(Integer.valueOf(R.drawable.bf2));
        brushes11.add(Integer.valueOf(R.drawable.bf3));
        brushes11.add(Integer.valueOf(R.drawable.bf4));
        brushGroups.add(new BrushGroup(R.drawable.bf_icon, brushes11, context));

        ArrayList brushes12 = new ArrayList();
        brushes12.add(Integer.valueOf(R.drawable.bi1));
        brushes12.add(Integer.valueOf(R.drawable.bi2));
        brushes12.add(Integer.valueOf(R.drawable.bi3));
        brushes12.add(Integer.valueOf(R.drawable.bi4));
        brushes12.add(Integer.valueOf(R.drawable.bi5));
        brushes12.add(Integer.valueOf(R.drawable.bi6));
        // Group 11, the last one, has six brushes.
        brushGroups.add(new BrushGroup(R.drawable.bi_icon, brushes12, context));

        // The caller gets the shared list itself, not a copy, so changes to it show up in every
        // adapter.
        return brushGroups;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BrushViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_brush, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BrushViewHolder brushViewHolder = (BrushViewHolder) viewHolder;
        // A row shows only the group's icon. Its brush drawables are used once the group becomes
        // the current brush.
        brushViewHolder.brushImage.setImageResource(brushGroups.get(i).iconResId);
        // Selection visibility is reset on every bind so recycled rows carry no stale mark.
        brushViewHolder.selectedView.setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        // The count is twelve once the groups are built.
        return brushGroups.size();
    }
}
