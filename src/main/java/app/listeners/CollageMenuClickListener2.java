package app.listeners;

import android.view.View;

import app.adapters.BackgroundAdapter;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.CollageActivity;

import compat.ColorHelper;
import grid.QueShotGrid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Handles taps on collage toolbar items, with the action code fixed at construction choosing the
 * behaviour. Codes 0, 1 and 2 go back, show the sticker list, or open the ratio tab. Any other
 * code opens the blur tab of the background panel: it fills that tab's list from the collage's
 * pieces and switches the color, gradient and blur tabs so that only blur is shown and
 * highlighted.
 */
public final class CollageMenuClickListener2 implements View.OnClickListener {
   public final int action;
   public final CollageActivity activity;

   public CollageMenuClickListener2(CollageActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CollageActivity activity;
      switch (action) {
         case 0: {
            activity = this.activity;

            activity.onBackPressed();
            return;
         }
         case 1: {
            activity = this.activity;
            activity.addStickerButton.setVisibility(View.GONE);
            activity.stickerListWrapper.setVisibility(View.VISIBLE);
            return;
         }
         case 2: {
            activity = this.activity;

            activity.showRatioTab();
            return;
         }
         default: {
            activity = this.activity;

            Objects.requireNonNull(activity);
            // One drawable per grid, in the collage view's grid order, so each piece's image
            // becomes a background choice.
            ArrayList drawables = new ArrayList();
            Iterator grids = activity.collageView.getQueShotGrids().iterator();
            while (grids.hasNext()) {
               drawables.add(((QueShotGrid)grids.next()).drawable);
            }
            activity.getApplicationContext();
            BackgroundAdapter blurBackgroundAdapter = new BackgroundAdapter(activity, drawables);
            // Position -1 leaves no entry marked as selected when the tab opens.
            blurBackgroundAdapter.selectedPosition = -1;
            activity.blurRecycler.setAdapter(blurBackgroundAdapter);
            // Only one of the three background lists is left visible, and the tab texts and
            // indicators below follow the same choice.
            activity.colorRecycler.setVisibility(View.GONE);
            activity.gradientRecycler.setVisibility(View.GONE);
            activity.blurRecycler.setVisibility(View.VISIBLE);
            activity.colorTabText.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
            activity.gradientTabText.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
            activity.blurTabText.setTextColor(ColorHelper.getColor(activity, R.color.theme_color));
            activity.colorIndicator.setVisibility(View.INVISIBLE);
            activity.gradientIndicator.setVisibility(View.INVISIBLE);
            activity.blurIndicator.setVisibility(View.VISIBLE);
            return;
         }
      }
   }
}
