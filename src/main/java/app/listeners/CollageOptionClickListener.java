package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.adapters.BackgroundAdapter;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.CollageActivity;

import compat.ColorHelper;

import java.util.Objects;

/**
 * Handles the collage screen's panel buttons, with the action code fixed at construction choosing
 * the behaviour. Code 0 reacts to the clicked view's id. Close buttons restore the save controls
 * and go back. Each save button hides its panel and shows the tool lists again, and some also copy
 * the collage view's current state into fields of the activity. Code 1 saves the collage, code 2
 * opens the border tab, and any other code resets and shows the gradient tab.
 */
public final class CollageOptionClickListener implements View.OnClickListener {
   public final int action;
   public final CollageActivity activity;

   public CollageOptionClickListener(CollageActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CollageActivity activity;
      switch (action) {
         case 0: {
            activity = this.activity;

            // requireNonNull makes a missing activity fail here, before any view is touched.
            Objects.requireNonNull(activity);
            // Every panel's close or save lets a tap select a piece again (opening the panel stopped it).
            activity.collageView.setSelectionEnabled(true);
            // The view id tells which panel's button was tapped; ids not listed below return
            // without changing currentMode.
            switch (view.getId()) {
               case R.id.imageViewCloseFilter:
               case R.id.imageViewCloseLayer:
               case R.id.imageViewCloseText:
               case R.id.imageViewClosebackground:
               case R.id.image_view_close_sticker:
                  // All five close buttons share this path and return early, so currentMode is not
                  // set to 1 for them.
                  activity.showSaveControls();
                  activity.onBackPressed();
                  return;
               case R.id.imageViewSaveFilter:
                  // Each save branch first calls constrainToToolsGuideline and shows toolsRecycler
                  // before making its own panel changes.
                  activity.constrainToToolsGuideline();
                  activity.toolsRecycler.setVisibility(View.VISIBLE);
                  activity.filterPanel.setVisibility(View.GONE);
                  activity.toolsCollageRecycler.setVisibility(View.VISIBLE);
                  break;
               case R.id.imageViewSaveLayer:
                  activity.constrainToToolsGuideline();
                  activity.toolsRecycler.setVisibility(View.VISIBLE);
                  activity.changeLayoutPanel.setVisibility(View.GONE);
                  activity.showSaveControls();
                  activity.toolsCollageRecycler.setVisibility(View.VISIBLE);
                  // Saving a layout copies the layout, radian, padding and aspect ratio from the
                  // collage view into the activity, so the activity's fields match what was just
                  // applied.
                  activity.queShotLayout = activity.collageView.getQueShotLayout();
                  activity.savedRadian = activity.collageView.getCollageRadian();
                  activity.savedPadding = activity.collageView.getCollagePadding();
                  // The layout, text, sticker and background saves repeat this lock and touch
                  // enabling; the filter save leaves both as they were.
                  activity.collageView.setLocked(true);
                  activity.collageView.setTouchEnable(true);
                  activity.currentRatio = activity.collageView.getAspectRatio();
                  break;
               case R.id.imageViewSaveText:
                  activity.constrainToToolsGuideline();
                  activity.toolsRecycler.setVisibility(View.VISIBLE);
                  activity.confirmTextPanel.setVisibility(View.GONE);
                  activity.confirmSaveTextPanel.setVisibility(View.GONE);
                  // Clearing the handling sticker before locking means no sticker stays selected
                  // after saving.
                  activity.collageView.setHandlingSticker(null);
                  activity.collageView.setLocked(true);
                  activity.collageView.setTouchEnable(true);
                  activity.addTextButton.setVisibility(View.GONE);
                  activity.showSaveControls();
                  break;
               case R.id.image_view_save_sticker:
                  activity.constrainToToolsGuideline();
                  activity.toolsRecycler.setVisibility(View.VISIBLE);
                  activity.stickerPanel.setVisibility(View.GONE);
                  activity.stickerEditPanel.setVisibility(View.GONE);
                  activity.collageView.setHandlingSticker(null);
                  activity.stickerAlphaSeekBar.setVisibility(View.GONE);
                  activity.addStickerButton.setVisibility(View.GONE);
                  activity.stickerListWrapper.setVisibility(View.VISIBLE);
                  activity.showSaveControls();
                  activity.collageView.setLocked(true);
                  activity.collageView.setTouchEnable(true);
                  // The sticker branch sets currentMode itself and returns, skipping the shared
                  // assignment after the switch.
                  activity.currentMode = 1;
                  activity.stickerListWrapper.setVisibility(View.VISIBLE);
                  activity.toolsCollageRecycler.setVisibility(View.VISIBLE);
                  activity.showSaveControls();
                  return;
               case R.id.imageViewSavebackground:
                  activity.constrainToToolsGuideline();
                  activity.toolsRecycler.setVisibility(View.VISIBLE);
                  activity.backgroundPanel.setVisibility(View.GONE);
                  activity.toolsCollageRecycler.setVisibility(View.VISIBLE);
                  activity.showSaveControls();
                  activity.collageView.setLocked(true);
                  activity.collageView.setTouchEnable(true);

                  // A plain color background keeps only its color, no drawable
                  Drawable drawable = null;
                  // Mode 1 records the background drawable with isSolid false; any other mode
                  // except 0 records it with isSolid true.
                  if (activity.collageView.getBackgroundResourceMode() == 0) {
                     activity.backgroundOption.useColor = true;
                     activity.backgroundOption.isSolid = false;
                     // In mode 0 the view's background must be a ColorDrawable, or this cast
                     // fails.
                     activity.backgroundOption.color = ((ColorDrawable) activity.collageView.getBackground()).getColor();
                  } else if (activity.collageView.getBackgroundResourceMode() == 1) {
                     activity.backgroundOption.useColor = false;
                     activity.backgroundOption.isSolid = false;
                     drawable = activity.collageView.getBackground();
                  } else {
                     activity.backgroundOption.useColor = false;
                     activity.backgroundOption.isSolid = true;
                     drawable = activity.collageView.getBackground();
                  }
                  // Stays null in mode 0, so backgroundOption.drawable is cleared when a color is
                  // saved.
                  activity.backgroundOption.drawable = drawable;
                  break;
               default:
                  return;
            }
            // Reached only from the filter, layout, text and background saves.
            activity.currentMode = 1;
            return;
         }
         case 1: {
            activity = this.activity;

            activity.saveCollage();
            return;
         }
         case 2: {
            activity = this.activity;

            activity.showBorderTab();
            return;
         }
         default: {
            activity = this.activity;
            // Resetting the scroll and the selection makes the gradient tab open at its first item
            // with nothing marked; the adapter must be a BackgroundAdapter for the cast below.
            activity.gradientRecycler.scrollToPosition(0);
            ((BackgroundAdapter)activity.gradientRecycler.getAdapter()).selectedPosition = -1;
            // Redraws all items after the selection change.
            activity.gradientRecycler.getAdapter().notifyDataSetChanged();
            activity.colorRecycler.setVisibility(View.GONE);
            activity.gradientRecycler.setVisibility(View.VISIBLE);
            activity.blurRecycler.setVisibility(View.GONE);
            activity.colorTabText.setTextColor(ColorHelper.getColor(activity, R.color.grayText));
            activity.gradientTabText.setTextColor(ColorHelper.getColor(activity,R.color.theme_color));
            activity.blurTabText.setTextColor(ColorHelper.getColor(activity,R.color.grayText));
            activity.colorIndicator.setVisibility(View.INVISIBLE);
            activity.gradientIndicator.setVisibility(View.VISIBLE);
            activity.blurIndicator.setVisibility(View.INVISIBLE);
            return;
         }
      }
   }
}
