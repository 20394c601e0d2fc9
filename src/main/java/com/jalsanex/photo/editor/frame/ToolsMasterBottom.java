package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.ActivityHelper;
import app.editor.ViewClickListener;

/**
 * The bar at the bottom of the editor with the sticker button (its icon and title follow the
 * sticker tab the screen was opened for) and the text button.
 */
public class ToolsMasterBottom implements ViewClickListener {
    public PhotoEditorActivity activity;
    public Context context;
    @BindView(R.id.layoutMasterSticker) public View layoutMasterSticker;
    @BindView(R.id.iconSticker) public ImageView iconSticker;
    @BindView(R.id.txtSticker) public TextView txtSticker;
    @BindView(R.id.layoutMasterText) public View layoutMasterText;

    public ToolsMasterBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        this.context = activity;
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        ActivityHelper.getInstance().setPressListener(layoutMasterSticker, this);
        ActivityHelper.getInstance().setPressListener(layoutMasterText, this);
    }

    @Override
    public void onViewClick(View view) {
        if (view == layoutMasterSticker) {
            activity.openStickerList();
        } else if (view == layoutMasterText) {
            activity.editingText = false;
            activity.showTextDialog(null, null);
        }
    }
}
