/*
 * Shows the frame bitmap full screen inside a wrapper. The user switches between a colour list and
 * a gradient list for the border and widens the border with a 0–50 seek bar. On save, the wrapper
 * is drawn into a new bitmap, processed off the main thread and handed to the editor activity.
 * frameBitmap must be set before onCreateView puts it into the image view, and editorHost must be
 * an EditorActivity because the save task casts it to one. While saving, setLoading shows an
 * overlay and blocks touches on the activity window; a banner ad may load on creation and an
 * interstitial may run before the save.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BorderColorAdapter;
import app.adapters.GradientListAdapter;
import config.AdConfig;
import ads.AdManager;
import premium.AdsManager;
import app.editor.AppConstants2;
import app.editor.ActivityHelper;
import imaging.ImageProcessor;
import network.NetworkUtils;
import app.prefs.PrefsHelper;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;
import com.facebook.shimmer.ShimmerFrameLayout;

public class BorderDialogFragment extends BaseDialogFragment implements GradientListAdapter.GradientSelectionListener, BorderColorAdapter.ColorListener {
    /**
     * Tab labels: the selected one is drawn in white and the other in grayText, and the two tab
     * click handlers in onCreateView always set both at once so exactly one is highlighted.
     */
    public TextView colorLabel;
    public TextView gradientLabel;
    /**
     * Underlines for the two tabs; they are hidden with INVISIBLE rather than GONE, so the tab row
     * keeps its layout when the selection changes.
     */
    public View colorIndicator;
    public View gradientIndicator;
    public RecyclerView colorList;
    public RecyclerView gradientList;
    public DegreeSeekBar degreeSeekBar;
    public ImageView frameImageView;
    public FrameLayout frameWrapper;
    public ConstraintLayout constraintRoot;
    /**
     * Picture shown in frameImageView; it must be assigned before onCreateView runs, and it
     * outlives view rebuilds because the instance is retained.
     */
    public Bitmap frameBitmap;
    public RelativeLayout loadingLayout;
    public Bitmap cachedBitmap;

    /**
     * Declares no methods; editorHost is typed with it but cast to EditorActivity before use, so
     * any object stored there must be an EditorActivity.
     */
    public interface FrameHost {
    }

    /**
     * SaveFrameTask casts this to EditorActivity both to deliver the result and to clear the touch
     * block when the fragment is detached, so it must stay non-null until the task finishes.
     */
    public FrameHost editorHost;
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerLayout;
    /** What lies behind the picture: the border's colour or gradient. */
    public View backgroundView;

    public void setLoading(boolean show) {
        if (show) {
            if (getActivity() != null) {
                // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches, so no second
                // save or other tap can start while the task runs; flag and overlay are set only
                // while an activity is attached.
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The flag can only be cleared through an attached activity, but the overlay is hidden
            // either way.
            if (getActivity() != null)
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs one save: overlay and touch block go up on the main thread, the captured bitmap is
     * processed in the background, and the result goes to the editor. An AsyncTask object can
     * execute only once, so every save creates a new one.
     */
    public class SaveFrameTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // Recycling the input relies on ImageProcessor.process returning a separate bitmap; if
            // it handed back its input, the result would already be recycled when delivered.
            Bitmap original = params[0];
            Bitmap result = ImageProcessor.process(original);

            // clean original early
            original.recycle();
            params[0] = null;
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // When the fragment was detached during processing, the overlay is not touched and the
            // result is dropped, but the window flag is still cleared through editorHost so the
            // editor does not stay frozen.
            if (getActivity() == null) {
                ((EditorActivity) editorHost).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            // Touches are restored first, then the editor receives the bitmap, and only then does
            // the dialog close.
            setLoading(false);
            ((EditorActivity) editorHost).onFrameSaved(result);
            dismissDialog(false, false);
        }
    }

    /**
     * Draws the view as currently laid out into a new ARGB_8888 bitmap at 4 bytes per pixel: a
     * 1080 by 1350 wrapper takes 1080 × 1350 × 4 = 5,832,000 bytes. The view must already have a
     * non-zero width and height, since Bitmap.createBitmap throws IllegalArgumentException for a
     * zero size.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // Gives this dialog's window the enter and exit animations of the DialogAnimation
            // style.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // The dialog fills the screen on a black background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    //on create
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so frameBitmap and editorHost survive
        // while only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frameView = inflater.inflate(R.layout.fragment_frame, container, false);
        adContainer = frameView.findViewById(R.id.linear_ad);
        shimmerLayout = frameView.findViewById(R.id.shimmerBanner);
        loadingLayout = frameView.findViewById(R.id.relative_layout_loading);
        // The loading overlay starts hidden; setLoading is the only other place that changes it.
        loadingLayout.setVisibility(View.GONE);
        colorIndicator = frameView.findViewById(R.id.ViewColor);
        gradientIndicator = frameView.findViewById(R.id.ViewGradient);
        colorLabel = frameView.findViewById(R.id.textViewColor);
        gradientLabel = frameView.findViewById(R.id.textViewGradient);
        gradientList = frameView.findViewById(R.id.recyclerViewGradient);
        gradientList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The fragment itself is the selection listener for both adapters.
        gradientList.setAdapter(new GradientListAdapter(this));
        // The colour tab starts selected: its list is visible and the gradient list gone, the same
        // state the colour tab's click handler sets.
        gradientList.setVisibility(View.GONE);
        colorList = frameView.findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new BorderColorAdapter(this));
        colorList.setVisibility(View.VISIBLE);

        // A banner is requested only when the device is online, the premium flag is false and the
        // configured network is Google; every other combination hides the shimmer placeholder
        // instead.
        if (NetworkUtils.isConnected()) {
            if (!PrefsHelper.getBoolean(AppConstants2.premiumKey, false)) {
                AdConfig.initialize(getActivity(),false);
                if (AdConfig.adNetwork.equals("Google")) {
                    AdManager.loadBanner(
                            getActivity(),
                            adContainer,
                            shimmerLayout,
                            AdConfig.bannerIdPrimary,
                            AdConfig.bannerIdSecondary,
                            AdConfig.bannerIdTertiary,
                            AdConfig.adNetwork,
                            null
                    );
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                }
            } else {
                shimmerLayout.setVisibility(View.GONE);
            }
        } else {
            shimmerLayout.setVisibility(View.GONE);
        }

        frameView.findViewById(R.id.relativeLayoutColor).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Colour tab: the gradient list is hidden with GONE so it takes no space, and
                  // the white label and indicator move to this tab; the gradient handler below
                  // does the mirror image.
                  BorderDialogFragment.this.colorList.setVisibility(View.VISIBLE);
                  BorderDialogFragment.this.gradientList.setVisibility(View.GONE);
                  BorderDialogFragment.this.colorLabel.setTextColor(BorderDialogFragment.this.getResources().getColor(R.color.white));
                  BorderDialogFragment.this.gradientLabel.setTextColor(BorderDialogFragment.this.getResources().getColor(R.color.grayText));
                  BorderDialogFragment.this.colorIndicator.setVisibility(View.VISIBLE);
                  BorderDialogFragment.this.gradientIndicator.setVisibility(View.INVISIBLE);
              }
          }
        );
        frameView.findViewById(R.id.relativeLayoutGradient).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  BorderDialogFragment.this.colorList.setVisibility(View.GONE);
                  BorderDialogFragment.this.colorLabel.setTextColor(BorderDialogFragment.this.getResources().getColor(R.color.grayText));
                  BorderDialogFragment.this.gradientLabel.setTextColor(BorderDialogFragment.this.getResources().getColor(R.color.white));
                  BorderDialogFragment.this.gradientList.setVisibility(View.VISIBLE);
                  BorderDialogFragment.this.colorIndicator.setVisibility(View.INVISIBLE);
                  BorderDialogFragment.this.gradientIndicator.setVisibility(View.VISIBLE);
              }
          }
        );
        degreeSeekBar = frameView.findViewById(R.id.seekbarOverlay);
        degreeSeekBar.setCenterTextColor(getResources().getColor(R.color.mainColor));
        degreeSeekBar.setTextColor(getResources().getColor(R.color.text_color));
        degreeSeekBar.setPointColor(getResources().getColor(R.color.text_color));
        // The border is limited to 0–50, which onScroll reads as dp.
        degreeSeekBar.setDegreeRange(0, 50);
        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {

            @Override
            public final void onScrollStart() {
            }

            @Override
            public final void onScroll(int i) {
                if (getActivity() != null) {
                    // The seek bar value is taken as dp and converted to pixels; the same margin
                    // on all four sides of the image inside frameWrapper leaves an even gap around
                    // the picture. getActivity is checked because the conversion needs a context.
                    int d2 = ActivityHelper.dpToPx(getActivity(), i);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameImageView.getLayoutParams();
                    layoutParams.setMargins(d2, d2, d2, d2);
                    frameImageView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onScrollEnd() {
            }
        });
        backgroundView = frameView.findViewById(R.id.editor_frame_background);
        frameImageView = frameView.findViewById(R.id.imageViewFrame);
        frameImageView.setImageBitmap(frameBitmap);
        // Lets the image view resize its bounds to keep the bitmap's aspect ratio.
        frameImageView.setAdjustViewBounds(true);
        Point point = new Point();
        if (getActivity() != null) {
            Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
            defaultDisplay.getSize(point);
        }
        constraintRoot = frameView.findViewById(R.id.constraintLayoutFrame);
        frameWrapper = frameView.findViewById(R.id.frameLayoutWrapper);
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the constraints already in the layout, so applyTo changes only the four
        // connections added below.
        constraintSet.clone(constraintRoot);
        // Tying all four sides of the wrapper to the root centers it on both axes.
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.TOP, constraintRoot.getId(), ConstraintSet.TOP);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.LEFT, constraintRoot.getId(), ConstraintSet.LEFT);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.BOTTOM, constraintRoot.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.RIGHT, constraintRoot.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(constraintRoot);
        frameView.findViewById(R.id.imageViewCloseFrame).setOnClickListener(new View.OnClickListener() {
                                                                                 public final void onClick(View view) {
                                                                                     // Closes without capturing or saving anything.
                                                                                     dismissDialog(false, false);
                                                                                 }
                                                                             }
        );
        frameView.findViewById(R.id.imageViewSaveFrame).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // With ads skipped, the frame is captured and saved at once. Otherwise
                        // capture and save run once the interstitial is over: from onAdShown,
                        // after the next interstitial is queued to load, or from onAdNotShown
                        // when none was shown.
                        if (AdsManager.canSkipAds()) {
                            // Capture happens on the main thread at tap time, where views are
                            // drawn; only the processing moves to the background task.
                            Bitmap bitmap = captureView(frameWrapper);
                            new SaveFrameTask().execute(bitmap);
                        } else {
                            // requireActivity throws IllegalStateException if the fragment is no
                            // longer attached, both here and inside the callbacks below.
                            AdManager.showInterstitial(
                                    requireActivity(),
                                    AdConfig.frameSaveAdKey,
                                    PrefsHelper.getBoolean("showLoaderInAds", false),
                                    PrefsHelper.getInt("adsLoaderTime", 1500),
                                    PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false),
                                    new AdManager.AdCallback() {
                                        @Override
                                        public void onAdNotShown() {
                                            new SaveFrameTask().execute(captureView(frameWrapper));
                                        }

                                        @Override
                                        public void onAdShown() {
                                            // The next interstitial is queued before the capture
                                            // so a later save has one ready.
                                            AdManager.loadInterstitial(
                                                    requireActivity(),
                                                    AdConfig.interstitialIdPrimary,
                                                    AdConfig.interstitialIdSecondary,
                                                    AdConfig.interstitialIdTertiary,
                                                    AdConfig.interstitialIdQuaternary
                                            );
                                            Bitmap bitmap = captureView(frameWrapper);
                                            new SaveFrameTask().execute(bitmap);
                                        }
                                    });
                        }
                    }
                }
        );
        return frameView;
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cachedBitmap is recycled and nulled so a later call cannot recycle it twice. frameBitmap
        // is kept for the rebuilt view and only dereferenced, not recycled, in onDestroy.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        frameBitmap = null;
    }
}
