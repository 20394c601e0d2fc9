/*
 * Dialog fragment that shows a bitmap in a CropImageView, lets the user pick an aspect ratio,
 * rotate or flip it, and returns the crop through CropCallback. The caller assigns sourceBitmap
 * and cropCallback as fields before the view is built, and onViewCreated loads the bitmap into
 * cropView. Saving runs CropTask, which blocks touches through setLoading(true) and crops off the
 * main thread. CropTask then clears the block, passes the bitmap to cropCallback and dismisses the
 * dialog. A banner ad is requested only when online and not premium, and an interstitial may be
 * shown before the crop starts.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RatioAdapter;
import ads.AdManager;
import config.AdConfig;
import app.editor.AppConstants2;
import premium.AdsManager;
import app.imaging.ImageFlipper;
import app.listeners.ActionClickListener;
import ratio.AspectRatio;
import network.NetworkUtils;
import app.prefs.PrefsHelper;

import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.isseiaoki.simplecropview.CropImageView;

public class CropFragment extends BaseDialogFragment implements RatioAdapter.RatioListener{

    // UI
    public CropImageView cropView;
    public RelativeLayout loadingLayout;

    // AD
    public LinearLayout adContainer;
    public ShimmerFrameLayout adShimmer;

    // Variables
    public CropCallback cropCallback;
    /**
     * Set by the caller before the dialog is shown. It is pushed into cropView only in
     * onViewCreated, so assigning it later does not change the displayed image.
     */
    public Bitmap sourceBitmap;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window may be absent here, so the animation style is applied only when
        // both exist.
        if (dialog != null && dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);

        // Setup aspect ratio list
        RatioAdapter ratioAdapter = new RatioAdapter();
        ratioAdapter.listener = this;
        ratioAdapter.textColor = getResources().getColor(R.color.text_color);
        RecyclerView ratioRecycler = view.findViewById(R.id.recycler_view_ratio);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ratioRecycler.setLayoutManager(layoutManager);
        ratioRecycler.setAdapter(ratioAdapter);

        cropView = view.findViewById(R.id.crop_image_view);
        cropView.setCropMode(CropImageView.CropMode.FREE);
        adContainer = view.findViewById(R.id.linear_ad);
        adShimmer = view.findViewById(R.id.shimmerBanner);

        // The banner loads only when the device is online, the premium flag is false and the
        // configured network is "Google". In every other case the shimmer placeholder is hidden so
        // it does not stay on screen with no ad behind it.
        if (NetworkUtils.isOnline() && !PrefsHelper.getBoolean(AppConstants2.premiumKey,false)){
            AdConfig.load(getActivity(), false);
            if (AdConfig.adNetwork.equals("Google")) {
                AdManager.loadBanner(getActivity(), adContainer, adShimmer,
                        AdConfig.primaryBannerId, AdConfig.secondaryBannerId, AdConfig.fallbackBannerId, AdConfig.adNetwork, null);
            }else {
                adShimmer.setVisibility(View.GONE);
            }
        }else {
            adShimmer.setVisibility(View.GONE);
        }

        view.findViewById(R.id.relativeLayoutRotate).setOnClickListener(new ActionClickListener(this, 3));

        view.findViewById(R.id.relativeLayouRotate90).setOnClickListener(v -> cropView.m(1));

        view.findViewById(R.id.relativeLayoutVFlip).setOnClickListener(v -> ImageFlipper.flip(cropView, 1));

        view.findViewById(R.id.relativeLayoutHFlip).setOnClickListener(v -> ImageFlipper.flip(cropView, 2));

        view.findViewById(R.id.imageViewSaveCrop).setOnClickListener(v -> {
            // If AdsManager reports an interstitial ready, the crop starts at once. Otherwise
            // AdManager.showInterstitial is called and the crop starts only from onAdDismissed;
            // onAdFailed does nothing.
            if (AdsManager.isInterstitialReady()) {
                new CropTask().execute();
            } else {
                AdManager.showInterstitial(
                        getActivity(),
                        AdConfig.interstitialAdId,
                        PrefsHelper.getBoolean("showLoaderInAds", false),
                        PrefsHelper.getInt("adsLoaderTime", 1500),
                        PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false),
                        new AdManager.AdCallback() {
                            @Override
                            public void onAdDismissed() {
                                AdManager.trackAd(getActivity(), AdConfig.primaryAdId,
                                        AdConfig.secondaryAdId,
                                        AdConfig.tertiaryAdId, AdConfig.quaternaryAdId);
                                new CropTask().execute();
                            }

                            @Override
                            public void onAdFailed() {
                            }
                        }
                );
            }

        });

        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        // The overlay starts hidden and is shown or hidden only through setLoading.
        loadingLayout.setVisibility(View.GONE);

        view.findViewById(R.id.imageViewCloseCrop).setOnClickListener(v -> dismissDialog(false,false));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes. sourceBitmap and cropCallback are
        // plain fields, not arguments, so a recreated fragment would not get them back.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the view hierarchy exists. The bitmap is set here, once per
        // created view.
        cropView = view.findViewById(R.id.crop_image_view);
        cropView.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onRatioSelected(AspectRatio ratio) {
        // A 10 by 10 ratio is treated as the free-form entry and switches back to FREE mode. Any
        // other ratio is passed on as width and height.
        if (ratio.getWidth() == 10 && ratio.getHeight() == 10) {
            cropView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            cropView.n(ratio.getWidth(), ratio.getHeight());
        }
    }

    // Blocks touches (FLAG_NOT_TOUCHABLE) while the loading overlay is shown
    public void setLoading(boolean isLoading) {
        // The window flag and the overlay change only while the fragment is attached. With no
        // activity, a call does nothing at all.
        if (isLoading && getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lifecycle order: onPreExecute blocks input on the main thread, doInBackground crops on a
     * worker thread, and onPostExecute delivers the result on the main thread.
     */
    public final class CropTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return cropView.getCroppedBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // When the fragment has been detached by the time the crop finishes, setLoading would
            // do nothing. So the touch block is cleared on cropCallback cast to Activity, which
            // requires the callback to be the host Activity. The result is then dropped without
            // dismissing.
            if (getActivity() == null) {
                ((Activity) cropCallback).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            setLoading(false);
            cropCallback.onCropped(bitmap);
            dismissDialog(false,false);
        }

    }

    /**
     * Receives the cropped bitmap once, just before the dialog is dismissed.
     */
    public interface CropCallback {
        void onCropped(Bitmap croppedBitmap);
    }


}
