/*
 * Binds the frame picker's back button, ad container, home button, pager and title to the
 * activity's fields by id, failing on any missing or wrongly typed view. No references are kept
 * here, so unbind is empty and the fields stay set.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsanex.photo.editor.R;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
  /**
   * onCreate binds after setContentView, so all five ids must exist in pf_activity_photo_frame.
   */
  public PhotoFrameActivity_ViewBinding(PhotoFrameActivity photoFrameActivity, View view) {
    photoFrameActivity.btnBack = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack'"), R.id.btnBack, "field 'btnBack'", LinearLayout.class);
    photoFrameActivity.linear_ad = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.linear_ad, "field 'linear_ad'"), R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
    photoFrameActivity.btnHome = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.btnHome, "field 'btnHome'"), R.id.btnHome, "field 'btnHome'", ImageView.class);
    photoFrameActivity.mViewPager = (NonSwipeableViewPager) Utils.castView(Utils.findRequiredView(view, R.id.pager_frames, "field 'mViewPager'"), R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
    photoFrameActivity.textTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.text_action_bar_title, "field 'textTitle'"), R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
