/*
 * Full-screen dialog that fits an image into a chosen aspect ratio with adjustable padding, and
 * hands the rendered result back to the editor. The image sits inside frameWrapper over a blurred
 * backdrop. Picking a ratio in RatioAdapter calls onRatioSelected, which resizes frameWrapper, and
 * the DegreeSeekBar sets equal margins around the image. Saving captures frameWrapper as a bitmap,
 * after an interstitial for non-premium users. PreviewSaveTask then processes it on a background
 * thread and passes it to EditorActivity through ratioListener, so the caller must set
 * originalBitmap, blurredBitmap and an EditorActivity ratioListener before the view is created.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RatioAdapter;
import ads.AdManager;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.utils.DegreeSeekBar;
import com.facebook.shimmer.ShimmerFrameLayout;
import config.AdConfig;
import app.editor.ActivityHelper;
import app.editor.AppConstants2;
import app.prefs.PrefsHelper;
import imaging.ImageProcessor;
import network.NetworkUtils;
import premium.AdsManager;
import ratio.AspectRatio;

public class RatioDialogFragment extends BaseDialogFragment implements RatioAdapter.RatioListener {
    /**
     * Its size defines the output ratio, and its drawing is what gets captured on save.
     */
    public FrameLayout frameWrapper;
    public RecyclerView ratioRecycler;
    public ConstraintLayout ratioContainer;
    public Bitmap originalBitmap;
    public RatioSaveListener ratioListener;
    public DegreeSeekBar degreeSeekBar;
    /**
     * Recycled by this fragment in onDestroy, so the caller must not use it afterwards.
     */
    public Bitmap blurredBitmap;
    public RelativeLayout loadingLayout;
    public ImageView ratioImage;
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerBanner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ratio, container, false);

        RatioAdapter ratioAdapter = new RatioAdapter();
        ratioAdapter.listener = RatioDialogFragment.this;
        ratioAdapter.textColor = getResources().getColor(R.color.text_color);
        adContainer = view.findViewById(R.id.linear_ad);
        shimmerBanner = view.findViewById(R.id.shimmerBanner);

        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        // Hidden until a save starts; showLoading toggles it.
        loadingLayout.setVisibility(View.GONE);

        ratioRecycler = view.findViewById(R.id.recyclerViewRatio);
        ratioRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioRecycler.setAdapter(ratioAdapter);
        new AspectRatio(1, 1);
        degreeSeekBar = view.findViewById(R.id.seekbarOverlay);
        degreeSeekBar.setCenterTextColor(getResources().getColor(R.color.mainColor));
        degreeSeekBar.setTextColor(getResources().getColor(R.color.text_color));
        degreeSeekBar.setPointColor(getResources().getColor(R.color.text_color));

        // Slider values from 0 to 50 are read as dp of margin in onScroll.
        degreeSeekBar.setDegreeRange(0, 50);

        // A banner loads only when the device is online, the user is not premium, and the
        // configured banner network is "Google". Every other case hides the shimmer placeholder.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!AdsManager.isPremium()) {
                // Config is loaded before bannerAdNetwork is read, so the check below uses current
                // values.
                AdConfig.loadConfig(getActivity(), false);

                if (AdConfig.bannerAdNetwork.equals("Google")) {
                    AdManager.loadBanner(getActivity(), adContainer, shimmerBanner, AdConfig.bannerPrimaryId, AdConfig.bannerSecondaryId, AdConfig.bannerTertiaryId, AdConfig.bannerAdNetwork, null);
                } else {
                    shimmerBanner.setVisibility(View.GONE);
                }
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScroll(int data) {
                // A slider value of 10 becomes 10 dp in pixels on all four sides, shrinking the
                // image inside the wrapper. The cast requires ratioImage's parent to be a
                // FrameLayout. ratioImage is assigned further down, but this runs only on a user
                // scroll after onCreateView returns.
                int padding = ActivityHelper.dpToPx(RatioDialogFragment.this.getContext(), data);
                ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) ratioImage.getLayoutParams();
                params.setMargins(padding, padding, padding, padding);
                ratioImage.setLayoutParams(params);
            }

            @Override
            public void onScrollEnd() {

            }
        });

        ratioImage = view.findViewById(R.id.imageViewRatio);
        ratioImage.setImageBitmap(originalBitmap);
        ratioImage.setAdjustViewBounds(true);

        // The screen width gives the initial wrapper size of width by width, a 1:1 square.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        ratioContainer = view.findViewById(R.id.constraintLayoutRatio);

        ImageView bgImage = view.findViewById(R.id.imageViewBlur);
        bgImage.setImageBitmap(blurredBitmap);

        frameWrapper = view.findViewById(R.id.frameLayoutWrapper);
        frameWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(screenSize.x, screenSize.x));

        // center the wrapper: top, left, bottom, right to the container
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioContainer);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.TOP, ratioContainer.getId(), ConstraintSet.TOP);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.LEFT, ratioContainer.getId(), ConstraintSet.LEFT);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.BOTTOM, ratioContainer.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.RIGHT, ratioContainer.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(ratioContainer);

        view.findViewById(R.id.imageViewCloseRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(false, false);
            }
        });

        view.findViewById(R.id.imageViewSaveRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdsManager.isPremium()) {
                    // The capture runs on the main thread at click time, so it reflects the
                    // current ratio and margins.
                    new PreviewSaveTask().execute(captureBitmap(frameWrapper));
                } else {
                    AdManager.showInterstitial(requireActivity(), AdConfig.interstitialAdType, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // Preloads the next interstitial before starting the save.
                            AdManager.loadInterstitial(requireActivity(), AdConfig.interstitialPrimaryId, AdConfig.interstitialSecondaryId, AdConfig.interstitialTertiaryId, AdConfig.interstitialAdNetwork);
                            new PreviewSaveTask().execute(captureBitmap(frameWrapper));
                        }

                        @Override
                        public void onAdFailed() {
                        }
                    });
                }
            }
        });

        return view;
    }


    /**
     * Runs showLoading(true) on the main thread, processes the captured bitmap in the background,
     * then delivers the result and closes the dialog.
     */
    public final class PreviewSaveTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap result = ImageProcessor.processBitmap(params[0]);
            // The captured input is recycled once processed, so it must not be used after execute.
            params[0].recycle();
            params[0] = null;
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // If the fragment has detached, only the touch block set by showLoading is lifted and
            // the result is dropped.
            if (getActivity() == null) {
                ((EditorActivity) ratioListener).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            showLoading(false);
            ((EditorActivity) ratioListener).applyRatioBitmap(bitmap);
            dismissDialog(false, false);
        }
    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap. Bitmap.createBitmap
     * throws IllegalArgumentException if the view has zero width or height, as before layout.
     */
    public final Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog field comes from BaseDialogFragment; when it is null there is no window to
        // size.
        Dialog dialog = this.dialog;
        if (dialog == null)
            return;


        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void onRatioSelected(AspectRatio aspectRatio) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        // Read at call time; it is 0 before the container has been laid out.
        int height = ratioContainer.getHeight();
        int[] dimensions = new int[2];

        // fit the chosen ratio inside the screen width and the container height
        if (aspectRatio.getHeight() > aspectRatio.getWidth()) {
            dimensions[0] = (int) (aspectRatio.getRatio() * height);
            dimensions[1] = height;
            if (dimensions[0] >= screenSize.x) {
                dimensions[0] = screenSize.x;
                dimensions[1] = (int) (screenSize.x / aspectRatio.getRatio());
            }
        } else {
            dimensions[0] = screenSize.x;
            dimensions[1] = (int) (screenSize.x / aspectRatio.getRatio());
            if (dimensions[1] > height) {
                dimensions[0] = (int) (aspectRatio.getRatio() * height);
                dimensions[1] = height;
            }
        }

        // New layout params drop the earlier constraints, so the centring below has to be
        // reapplied.
        frameWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(dimensions[0], dimensions[1]));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ratioContainer);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.TOP, ratioContainer.getId(), ConstraintSet.TOP);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.LEFT, ratioContainer.getId(), ConstraintSet.LEFT);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.BOTTOM, ratioContainer.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(frameWrapper.getId(), ConstraintSet.RIGHT, ratioContainer.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(ratioContainer);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the dialog to exist by this point, since the window is dereferenced without a
        // check.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the externally set bitmaps and listener across configuration changes, because they
        // are fields and not arguments.
        setRetainInstance(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        originalBitmap = null;
    }

    public interface RatioSaveListener {
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touches on the activity window while saving. Each
     * PreviewSaveTask path clears it, directly or through this method.
     */
    public final void showLoading(boolean show) {
        if (show) {

            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
