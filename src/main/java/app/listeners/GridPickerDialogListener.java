/*
 * Dialog click handler that reacts only to item 0. It stores that index as the activity's sort
 * index and starts a GridSortTask with it; any other item is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalsanex.photo.editor.activities.GridPickerActivity;

public final class GridPickerDialogListener implements DialogInterface.OnClickListener {
    public final GridPickerActivity activity;

    public GridPickerDialogListener(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            this.activity.sortIndex = i;
            new GridSortTask(this.activity, i).execute(new String[0]);
        }
    }
}
