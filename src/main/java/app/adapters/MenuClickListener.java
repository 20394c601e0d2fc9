/*
 * A single click handler whose behaviour is chosen by kind, with target holding the object it acts
 * on. Kinds 0 and 1 read the tapped row's action from an editor or sticker adapter, record it on
 * the EditorActivity, map it through ActionMapper.toIndex and start the matching background task.
 * Kind 2 opens settings and kind 3 returns a chosen frame or shows an ad first. Kind 4 asks
 * whether to watch a video to remove the watermark, and any other kind switches the splash screen
 * to grayscale mode.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.SettingsActivity;
import com.jalsanex.photo.editor.editor.SplashView;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.layout.SplashLayout;

import app.ui.HomeFragment;
import app.editor.AppConstants2;
import app.editor.WatchVideoListener;
import config.AdConfig;
import imaging.BitmapUtils;
import premium.AdsManager;
import ads.AdManager;
import mapping.ActionMapper;
import helpers.DialogHelper;
import app.prefs.PrefsHelper;

import java.util.Locale;

public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * kind picks the branch in onClick: 0 needs an EditorAdapter.EditorViewHolder, 1 a
     * StickerAdapter.StickerViewHolder, 2 a HomeFragment, 3 a DownloadFrameActivity, 4 a
     * PhotoEditorActivity and any other value a SplashLayout; a mismatched target fails with
     * ClassCastException.
     */
    public MenuClickListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {

            case 0:

                EditorAdapter.EditorViewHolder holder = (EditorAdapter.EditorViewHolder) target;
                EditorAdapter adapter = holder.adapter;
                EditorAdapter.EditorListener listener = adapter.listener;

                // The holder's layout position indexes the adapter's items list to find the action
                // of the tapped row.
                int index = holder.getLayoutPosition();
                int action = adapter.items.get(index).action;

                // The adapter's listener has to be the EditorActivity itself for this cast to
                // succeed.
                EditorActivity editorActivity = (EditorActivity) listener;

                // The raw action is stored before mapping, so the activity holds it even when none
                // of the cases below matches.
                editorActivity.selectedAction = action;
                // Only the mapped values listed here start work; any other value does nothing but
                // the sticker reset after the switch.
                switch (ActionMapper.toIndex(action)) {
                    case 2:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.clearPanels();
                        editorActivity.new DrawTask().execute(new Void[0]);
                        break;
                    case 22:
                        editorActivity.resetViews();
                        // The loading and progress views are shown while six tasks are started one
                        // after another; onClick returns without waiting for any of them.
                        editorActivity.loadingView.setVisibility(View.VISIBLE);

                        editorActivity.new Task22A().execute(new Void[0]);
                        editorActivity.new Task22B().execute(new Void[0]);
                        editorActivity.new Task22C().execute(new Void[0]);
                        editorActivity.new Task22D().execute(new Void[0]);
                        editorActivity.new Task22E().execute(new Void[0]);
                        editorActivity.new Task22F().execute(new Void[0]);

                        editorActivity.progressView.setVisibility(View.VISIBLE);
                        break;
                    case 30:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.clearPanels();
                        // The current bitmap is handed over through the static
                        // BitmapUtils.pendingBitmap rather than the Intent, and request code 900
                        // identifies the result when the splash screen returns.
                        BitmapUtils.pendingBitmap = editorActivity.editorView.getCurrentBitmap();
                        editorActivity.startActivityForResult(new Intent(editorActivity, SplashLayout.class), 900);
                        editorActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                    case 38:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.clearPanels();
                        editorActivity.new RatioTask().execute(new Void[0]);
                        break;
                    case 39:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.clearPanels();
                        editorActivity.new BorderTask().execute(new Void[0]);
                        break;
                    case 40:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.new MirrorTask().execute(new Void[0]);
                        editorActivity.clearPanels();
                        break;
                    case 41:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.clearPanels();
                        editorActivity.new SplashSquareTask().execute(new Void[0]);
                        break;
                    case 42:
                        editorActivity.bottomPanel.setVisibility(View.GONE);
                        editorActivity.clearPanels();
                        editorActivity.new Task42().execute(new Void[0]);
                        break;
                    default:
                        break;
                }
                // Runs after every action, including unmatched ones, so no sticker stays selected
                // for handling.
                editorActivity.editorView.setHandlingSticker(null);
                break;

            case 1:

                StickerAdapter.StickerViewHolder holder1 = (StickerAdapter.StickerViewHolder) target;
                StickerAdapter adapter1 = holder1.adapter;
                StickerAdapter.StickerListener listener1 = adapter1.listener;

                int index1 = holder1.getLayoutPosition();
                int action1 = adapter1.items.get(index1).action;

                EditorActivity activity = (EditorActivity) listener1;

                activity.selectedAction = action1;
                // Same flow as kind 0 but for the sticker list, and each matched action hides the
                // sticker panel instead of the bottom panel.
                switch (ActionMapper.toIndex(action1)) {
                    case 7:
                        activity.stickerPanel.setVisibility(View.GONE);
                        activity.new Task7().execute(new Void[0]);
                        break;
                    case 8:
                        activity.stickerPanel.setVisibility(View.GONE);
                        activity.new Task8().execute(new Void[0]);
                        break;
                    case 9:
                        activity.stickerPanel.setVisibility(View.GONE);
                        activity.new Task9().execute(new Void[0]);
                        break;
                    case 10:
                        activity.stickerPanel.setVisibility(View.GONE);
                        activity.new Task10().execute(new Void[0]);
                        break;
                    case 14:
                        activity.stickerPanel.setVisibility(View.GONE);
                        activity.new Task14().execute(new Void[0]);
                        break;
                    default:
                        break;
                }
                activity.editorView.setHandlingSticker(null);
                break;

            case 2:

                HomeFragment fragment = (HomeFragment) target;
                // The fragment's activity field serves as the context for the Intent.
                fragment.startActivity(new Intent(fragment.activity, SettingsActivity.class));
                break;

            case 3:

                DownloadFrameActivity frameActivity = (DownloadFrameActivity) target;
                // Ad-free users get the frame result straight away; others are shown an ad, and
                // FrameSelectCallback is passed along to handle what follows it.
                if (AdsManager.isAdFree()) {
                    String imageNameFormat = "/.image_%d.png";
                    String absolutePath = frameActivity.getFilesDir().getAbsolutePath() +
                            "/" + frameActivity.folderName + imageNameFormat;

                    // Locale.US keeps the %d output in ASCII digits; with files directory
                    // /data/files, folder frames and position 3, framePath becomes
                    // /data/files/frames/.image_3.png.
                    String framePath = String.format(Locale.US, absolutePath,
                            frameActivity.position);

                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
                    intent.putExtra("foldername", frameActivity.folderName);
                    intent.putExtra("framenumber", frameActivity.frameNumber);
                    // The caller receives the frame path, folder name and frame number.
                    frameActivity.setResult(Activity.RESULT_OK, intent);
                    frameActivity.finish();
                } else {
                    // The loader flag, loader time (default 1500) and full-screen flag are read
                    // from stored preferences on each click.
                    AdManager.showAd(frameActivity, AdConfig.adUnitId, PrefsHelper.getBoolean("showLoaderInAds", false),
                            PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey,
                                    false), frameActivity.new FrameSelectCallback());
                }
                break;

            case 4:

                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) target;
                String str1 = photoEditorActivity.getResources().getString(R.string.watch_video);
                String str2 = photoEditorActivity.getResources().getString(R.string.remove_watermark);
                // The dialog receives the watch-video text, an empty string, the explanation text
                // and the remove-watermark text, with WatchVideoListener bound to this activity to
                // handle the choice.
                DialogHelper.showDialog(photoEditorActivity, str1, "", photoEditorActivity.getResources().
                        getString(R.string.watch_video_to_remove_watermark), str2, true,
                        new WatchVideoListener(photoEditorActivity));
                break;

            default:

                SplashLayout layout = (SplashLayout) target;
                // mainColor marks the colour icon and label, while the gray and manual icons and
                // labels are set to white.
                layout.colorIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(layout, R.color.mainColor));
                layout.grayIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(layout, R.color.white));
                layout.manualIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(layout, R.color.white));
                layout.colorLabel.setTextColor(androidx.core.content.ContextCompat.getColor(layout, R.color.mainColor));
                layout.grayLabel.setTextColor(androidx.core.content.ContextCompat.getColor(layout, R.color.white));
                layout.manualLabel.setTextColor(androidx.core.content.ContextCompat.getColor(layout, R.color.white));
                layout.viewPanel.setVisibility(View.VISIBLE);

                // The grayscale copy of the static originalBitmap becomes currentBitmap;
                // originalBitmap itself is not replaced.
                SplashLayout.currentBitmap = layout.toGrayscale(SplashLayout.originalBitmap);
                // The shared drawing view is reset, its scale is set back to 1.0 and applied
                // through updateScale, its drawing is cleared and refreshed, and the recorded
                // brush points are dropped, so no earlier strokes remain over the new bitmap.
                SplashLayout.drawingView.reset();
                SplashView splashView = SplashLayout.drawingView;
                splashView.scale = 1.0f;
                splashView.updateScale();
                SplashLayout.drawingView.resetDrawing();
                SplashLayout.drawingView.refresh();
                SplashLayout.brushPoints.clear();
                break;
        }
    }
}
