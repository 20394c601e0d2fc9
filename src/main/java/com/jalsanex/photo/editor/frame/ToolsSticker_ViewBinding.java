/*
 * Resolves the four views of ToolsSticker from the root passed in, and releases them in unbind.
 * ToolsSticker binds with the decor view inside its constructor and then sets a click listener on
 * btnStickerDone at once, so that view has to be assigned here first. isShowing and
 * setToolsVisibility read layoutStickerTools, so they need it bound.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ToolsSticker from the editor's decor view; every view is required. */
public class ToolsSticker_ViewBinding implements Unbinder {
    private ToolsSticker target;

    public ToolsSticker_ViewBinding(ToolsSticker target, View view) {
        this.target = target;
        target.layoutStickerTools = Utils.findRequiredViewAsType(view, R.id.layoutStickerTools, "field 'layoutStickerTools'", RelativeLayout.class);
        target.layoutAlpha = Utils.findRequiredViewAsType(view, R.id.layoutAlpha, "field 'layoutAlpha'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnStickerDone = Utils.findRequiredViewAsType(view, R.id.btnStickerDone, "field 'btnStickerDone'", ImageView.class);
    }

    @Override
    public void unbind() {
        target.layoutStickerTools = null;
        target.layoutAlpha = null;
        target.tvTitle = null;
        target.btnStickerDone = null;
        // Cleared after the fields, which are reached through it; a second unbind would
        // dereference null.
        target = null;
    }
}
