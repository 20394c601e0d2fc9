/*
 * Fills the view fields of a FilterEffectsActivity from an already inflated view tree. The
 * constructor does all the work: for each of twelve fields it looks up a child of source by layout
 * id with ViewFinder.findRequiredView, passes the result to ViewFinder.castView along with the
 * same id, a field label and the expected widget class, and assigns what comes back to the
 * matching field on target. The lookups do not depend on one another, so their order does not
 * matter.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;
import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import viewbinding.ViewFinder;

public class FilterEffectsActivity_ViewBinding implements Unbinder {
  /**
   * source must already hold every id used below. Each line writes the id and the field label
   * twice, once per ViewFinder call, so renaming a layout id or a field means changing both
   * places.
   */
  public FilterEffectsActivity_ViewBinding(FilterEffectsActivity target, View source) {
    target.aviLoading = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.avi_loading, "field 'aviLoading'"), R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    target.gpuImage = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.gpu_image_photo, "field 'gpuImage'"), R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
    target.imageApply = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.effectApply, "field 'imageApply'"), R.id.effectApply, "field 'imageApply'", ImageView.class);
    target.imageCancel = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.effectCancel, "field 'imageCancel'"), R.id.effectCancel, "field 'imageCancel'", ImageView.class);
    target.imageOrigin = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.imageOriginEffect, "field 'imageOrigin'"), R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
    target.layoutLoading = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.linear_loading, "field 'layoutLoading'"), R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutSeerBar = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.layoutSeekBar, "field 'layoutSeerBar'"), R.id.layoutSeekBar, "field 'layoutSeerBar'", LinearLayout.class);
    target.linearListEffects = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.listEffect, "field 'linearListEffects'"), R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
    target.loadingEffect = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.loadingListEffect, "field 'loadingEffect'"), R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
    target.relativeOriginal = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.relative_original, "field 'relativeOriginal'"), R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
    // seekBarAdjuster and textPercent are bound to separate ids here; nothing in this class links
    // the slider to the percentage text.
    target.seekBarAdjuster = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'"), R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
    target.textPercent = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.txtPercentageAdjuster, "field 'textPercent'"), R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
