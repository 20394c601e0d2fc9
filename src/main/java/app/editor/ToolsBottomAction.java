/*
 * Configures the bottom toolbar for one of two modes, then shows the tools layout and reports tool
 * 0 to the toolbar's host. Mode 1 splits the screen width into sixths with six buttons visible;
 * mode 2 splits it into sevenths with seven visible. Any other mode keeps the current visibilities
 * and buttonWidth but still applies the widths and the callback.
 */
package app.editor;

import android.view.View;

import common.ItemCallbacks;

import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.frame.ToolsBottom;

public final class ToolsBottomAction implements ExportStep {
    public final ToolsBottom toolbar;
    public final int mode;

    @Override
    public final void execute() {
        ToolsBottom toolsBottom = this.toolbar;
        int i = this.mode;
        if (i == 1) {
            // Example: a 1080-pixel screen gives 180-pixel buttons here and 154 in mode 2, since
            // integer division drops the remainder of 1080 / 7.
            toolsBottom.buttonWidth = ItemCallbacks.screenWidth / 6;
            // Mode 1 shows rotate-360, mode 2 shows the left and right rotate buttons instead.
            toolsBottom.btnChangePhoto.setVisibility(View.VISIBLE);
            toolsBottom.btnRotate360.setVisibility(View.VISIBLE);
            toolsBottom.btnFlipH.setVisibility(View.VISIBLE);
            toolsBottom.btnFlipV.setVisibility(View.VISIBLE);
            toolsBottom.btnZoomIn.setVisibility(View.VISIBLE);
            toolsBottom.btnZoomOut.setVisibility(View.VISIBLE);
            toolsBottom.btnRotateL.setVisibility(View.GONE);
            toolsBottom.btnRotateR.setVisibility(View.GONE);
        } else if (i == 2) {
            toolsBottom.buttonWidth = ItemCallbacks.screenWidth / 7;
            toolsBottom.btnChangePhoto.setVisibility(View.VISIBLE);
            toolsBottom.btnFlipH.setVisibility(View.VISIBLE);
            toolsBottom.btnFlipV.setVisibility(View.VISIBLE);
            toolsBottom.btnZoomIn.setVisibility(View.VISIBLE);
            toolsBottom.btnZoomOut.setVisibility(View.VISIBLE);
            toolsBottom.btnRotateL.setVisibility(View.VISIBLE);
            toolsBottom.btnRotateR.setVisibility(View.VISIBLE);
            toolsBottom.btnRotate360.setVisibility(View.GONE);
        }
        // Every button gets the same width, hidden ones included. GONE buttons take no space, so
        // the visible count times buttonWidth stays within the screen width.
        toolsBottom.btnChangePhoto.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnRotate360.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnFlipH.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnFlipV.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnZoomIn.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnZoomOut.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnRotateL.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.btnRotateR.getLayoutParams().width = toolsBottom.buttonWidth;
        toolsBottom.layoutTools.setVisibility(View.VISIBLE);
        // Runs after the tools layout is made visible and always selects tool 0.
        toolsBottom.host.onToolSelected(0);
    }

    public ToolsBottomAction(ToolsBottom toolsBottom, int i) {
        this.toolbar = toolsBottom;
        this.mode = i;
    }
}
