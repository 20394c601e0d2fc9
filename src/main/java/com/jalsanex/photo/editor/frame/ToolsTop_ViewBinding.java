/*
 * Assigns the fifteen ToolsTop fields from the root view that ToolsTop passes to ButterKnife.bind,
 * which is the window's decor view. It clears them again in unbind. Every lookup is required, so
 * even the buttons ToolsTop later hides for the current photo mode must exist in the layout.
 * Utils.findRequiredViewAsType throws when an id is missing or when the view cannot be cast to the
 * requested class.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

/** Binds the views of ToolsTop from the editor's decor view; every view is required. */
public class ToolsTop_ViewBinding implements Unbinder {
    private ToolsTop target;

    /**
     * Runs inside ToolsTop's constructor before that constructor reads any field, so every field
     * is non-null when the press listeners and visibility settings are applied.
     */
    public ToolsTop_ViewBinding(ToolsTop target, View view) {
        this.target = target;
        target.layoutToolsTop = Utils.findRequiredViewAsType(view, R.id.layoutToolsTop, "field 'layoutToolsTop'", RelativeLayout.class);
        target.layoutTopButtons = Utils.findRequiredViewAsType(view, R.id.layoutTopButtons, "field 'layoutTopButtons'", LinearLayout.class);
        // Back and save are requested as ImageView, while the tool buttons are requested as View,
        // matching the field types in ToolsTop.
        target.btnBackTop = Utils.findRequiredViewAsType(view, R.id.btnBackTop, "field 'btnBackTop'", ImageView.class);
        target.btnSaveTop = Utils.findRequiredViewAsType(view, R.id.btnSaveTop, "field 'btnSaveTop'", ImageView.class);
        target.btnEditTop = Utils.findRequiredViewAsType(view, R.id.btnEditTop, "field 'btnEditTop'", View.class);
        target.btnFilterTop = Utils.findRequiredViewAsType(view, R.id.btnFilterTop, "field 'btnFilterTop'", View.class);
        target.btnOverlayTop = Utils.findRequiredViewAsType(view, R.id.btnOverlayTop, "field 'btnOverlayTop'", View.class);
        target.btnScratchTop = Utils.findRequiredViewAsType(view, R.id.btnScratchTop, "field 'btnScratchTop'", View.class);
        target.btnFilmyTop = Utils.findRequiredViewAsType(view, R.id.btnFilmyTop, "field 'btnFilmyTop'", View.class);
        target.btnStickerTop = Utils.findRequiredViewAsType(view, R.id.btnStickerTop, "field 'btnStickerTop'", View.class);
        target.btnTextTop = Utils.findRequiredViewAsType(view, R.id.btnTextTop, "field 'btnTextTop'", View.class);
        target.btnBackgroundTop = Utils.findRequiredViewAsType(view, R.id.btnBackgroundTop, "field 'btnBackgroundTop'", View.class);
        target.btnLayoutTop = Utils.findRequiredViewAsType(view, R.id.btnLayoutTop, "field 'btnLayoutTop'", View.class);
        target.btnBorderTop = Utils.findRequiredViewAsType(view, R.id.btnBorderTop, "field 'btnBorderTop'", View.class);
        target.btnFrameTop = Utils.findRequiredViewAsType(view, R.id.btnFrameTop, "field 'btnFrameTop'", View.class);
    }

    @Override
    public void unbind() {
        // After unbind, any ToolsTop call that touches these fields, such as setPanelVisibility or
        // onViewClick's comparisons, works against null.
        target.layoutToolsTop = null;
        target.layoutTopButtons = null;
        target.btnBackTop = null;
        target.btnSaveTop = null;
        target.btnEditTop = null;
        target.btnFilterTop = null;
        target.btnOverlayTop = null;
        target.btnScratchTop = null;
        target.btnFilmyTop = null;
        target.btnStickerTop = null;
        target.btnTextTop = null;
        target.btnBackgroundTop = null;
        target.btnLayoutTop = null;
        target.btnBorderTop = null;
        target.btnFrameTop = null;
        // Cleared last, since the resets above go through it; a second unbind would dereference
        // null.
        target = null;
    }
}
