/*
 * Shows a full-screen black dialog that previews a splash effect: sourceBitmap fills the
 * background, previewBitmap goes into SplashSquareView, and a horizontal list of frames calls back
 * into onFrameSelected to change the view's frame. Saving renders the splash from sourceBitmap,
 * gives the result to the host's photo editor view, sets its mode to 1 and dismisses the dialog.
 * When AdsManager.isPremium() is false, this happens only after an interstitial completes. The
 * caller must set sourceBitmap, previewBitmap, isSplashMode and host before the view is created.
 * onDestroy clears the view's sticker and recycles sourceBitmap.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SplashSquareAdapter;
import ads.AdManager;
import config.AdConfig;
import app.editor.AppConstants2;
import app.utils.DimensionUtils;
import app.model.FrameMaskPair;
import network.NetworkUtils;
import premium.AdsManager;
import app.prefs.PrefsHelper;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.editor.SplashSquareView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class SplashSquareFragment extends BaseDialogFragment implements SplashSquareAdapter.Listener {
    /**
     * Cast to EditorActivity when saving, so it must be one.
     */
    public SplashHost host;
    public ViewGroup container;
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerBanner;
    public ImageView imageBackground;
    /**
     * Shown as the background, passed to renderSplash, and recycled in onDestroy, so it must not
     * be drawn elsewhere afterwards.
     */
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    /**
     * Only when true does the view get previewBitmap, the title text and the default frame pair.
     */
    public boolean isSplashMode;
    public SplashSquareView splashView;
    public FrameLayout splashFrame;
    public RecyclerView splashRecycler;
    public TextView titleText;

    public SplashSquareFragment() {
        new ArrayList<>();
    }

    /**
     * Declares no methods; the host is used only through the cast to EditorActivity.
     */
    public interface SplashHost {
    }

    @Override
    public final void onFrameSelected(FrameMaskPair pair) {
        // Called by the adapter when a frame is tapped; the view's frame is replaced.
        splashView.setFrame(pair);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the bitmap fields across configuration changes instead of
        // losing them with a rebuilt fragment.
        setRetainInstance(true);
    }

    @Override
    public final void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // onActivityCreated runs before onStart shows the dialog, so the window animation is in
        // place for its entrance.
        getDialog().getWindow()
                .getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (dialog != null) {
            // MATCH_PARENT both ways makes the dialog fill the screen over a black background.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.BLACK));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        this.container = container;
        adContainer = view.findViewById(R.id.linear_ad);
        shimmerBanner = view.findViewById(R.id.shimmerBanner);
        imageBackground = view.findViewById(R.id.imageViewBackground);
        splashView = view.findViewById(R.id.splashView);
        splashFrame = view.findViewById(R.id.frame_layout);
        imageBackground.setImageBitmap(sourceBitmap);
        titleText = view.findViewById(R.id.textViewTitle);
        // A banner loads only when connected, not premium, and the provider is "Google"; every
        // other case just hides the shimmer.
        if (!NetworkUtils.isConnected() || AdsManager.isPremium()) {
            shimmerBanner.setVisibility(View.GONE);
        } else {
            AdConfig.setup(getActivity(),false);
            if (AdConfig.adProvider.equals("Google")) {
                AdManager.showBanner(getActivity(), adContainer, shimmerBanner, AdConfig.bannerUnitId, AdConfig.bannerUnitIdBackup, AdConfig.bannerUnitIdAlt, AdConfig.adProvider, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        }
        if (isSplashMode) {
            splashView.setImageBitmap(previewBitmap);
            titleText.setText("SPLASH SQ");
        }
        splashRecycler = view.findViewById(R.id.recyclerViewSplashSquare);
        splashRecycler.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        splashRecycler.setHasFixedSize(true);
        splashRecycler.setAdapter(
                new SplashSquareAdapter(getContext(), this));
        if (isSplashMode) {
            // The default pair is the first mask and frame from the app's assets.
            Bitmap mask1 = DimensionUtils.loadBitmapFromAsset(getContext(), "frame/image_mask_1.webp");
            Bitmap frame1 = DimensionUtils.loadBitmapFromAsset(getContext(), "frame/image_frame_1.webp");
            splashView.setFrame(new FrameMaskPair(mask1, frame1));
        }
        splashView.refreshDrawableState();
        // A hardware layer lets the view's redraws reuse a GPU texture.
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        titleText.setOnClickListener(view1 -> {
            // Tapping the title switches the view to splash mode 0 and makes the frame list
            // visible, then redraws.
            splashView.setcSplashMode(0);
            splashRecycler.setVisibility(View.VISIBLE);
            splashView.refreshDrawableState();
            splashView.invalidate();
        });
        view.findViewById(R.id.imageViewSaveSplash).setOnClickListener(view1 -> {
            if (AdsManager.isPremium()) {
                Bitmap rendered = splashView.renderSplash(sourceBitmap);
                EditorActivity activity = (EditorActivity) host;
                activity.photoEditorView.setImageSource(rendered);
                activity.currentMode = 1;
                dismissDialog(false, false);
            } else {
                // The loader flag and loader time come from preferences, with defaults of false
                // and 1500 ms; the full-screen flag's default is also false.
                AdManager.showInterstitialWithLoader(requireActivity(), AdConfig.interstitialUnitId, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new AdManager.AdCallback() {
                    @Override
                    public final void onAdComplete() {
                        // The full-screen ad is requested before rendering, then the save runs the
                        // same steps as the premium path.
                        AdManager.showFullScreen(requireActivity(), AdConfig.adUnitIdA, AdConfig.adUnitIdB, AdConfig.adUnitIdC, AdConfig.adUnitIdD);
                        Bitmap rendered = splashView.renderSplash(sourceBitmap);
                        EditorActivity activity = (EditorActivity) host;
                        activity.photoEditorView.setImageSource(rendered);
                        activity.currentMode = 1;
                        dismissDialog(false, false);
                    }

                    @Override
                    public final void onAdDismissed() {
                    }
                });
            }
        });
        View imageViewCloseSplash = view.findViewById(R.id.imageViewCloseSplash);
        imageViewCloseSplash.setOnClickListener(view1 -> dismissDialog(false, false));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The preview bitmaps are only released by nulling, but sourceBitmap is recycled, freeing
        // its pixels right away.
        splashView.getSticker().clear();
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        previewBitmap = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
