/*
 * Lists image files from a fixed photo directory on a background thread and shows them in a grid,
 * newest first, or shows a no-photo layout when there are none. onAttach stores the host activity,
 * onCreateView binds the views and schedules banner setup one second later, and onStart starts the
 * loader only when the permission check passes. The loader sorts on its own thread, then hands the
 * result to the UI thread, which sets files and gives the grid a fresh adapter.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import app.ads.AoAManager;
import config.AdConfig;
import app.editor.AppConstants;
import app.editor.CreationAdapter;
import logging.EventLogger;
import premium.AdsManager;
import utils.PermissionUtils;
import com.jalsanex.photo.editor.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreationFragment extends BaseFragment {
    public RecyclerView galleryRecycler;
    public RelativeLayout noPhotoLayout;
    public Activity activity;
    public static final int NO_OFFSET = 0;
    /**
     * Null when the directory is missing or listing fails; otherwise a fixed-size list backed by
     * the sorted array.
     */
    public List<File> files;
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmer300, shimmerMedium;
    public CollapsingToolbarLayout collapsingToolbar;

    @Override
    public final void onStart() {
        super.onStart();
        // Without permission no loader runs, so the grid gets no adapter and the no-photo layout
        // keeps its inflated visibility.
        if (!PermissionUtils.hasPermission(activity)) return;
        try {
            // A new thread starts on every onStart, so coming back to this screen reloads the
            // list.
            Thread loader = new Thread(new FileLoader());
            loader.start();
        } catch (Exception e) {
            EventLogger.log("", "");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; onStart and the loader both use
        // this field.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation, container, false);
        galleryRecycler = view.findViewById(R.id.grid_gallery_photo);
        noPhotoLayout = view.findViewById(R.id.relative_no_photo);
        adContainer = view.findViewById(R.id.linear_ad);
        shimmer300 = view.findViewById(R.id.shimmer_300);
        shimmerMedium = view.findViewById(R.id.shimmer_medium_rectangle);
        collapsingToolbar = view.findViewById(R.id.collapsing_layout);
        // A Handler built with no Looper uses the current thread's looper, here the main thread,
        // so the runnable touches views on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!AdsManager.isPremium()) {
                AdConfig.setup(getActivity(), false);
                Runtime.getRuntime().gc();
                AdSize adSize = AdManager.getAdaptiveBannerAdSize(getActivity());
                // Both banners go into the same container, each with its own shimmer placeholder:
                // this one uses the adaptive size and three unit ids, the next a medium rectangle
                // with one id passed three times.
                AdManager.showBanner(getActivity(), adContainer, shimmer300, AdConfig.bannerUnitId, AdConfig.bannerUnitIdBackup, AdConfig.bannerUnitIdAlt, AdConfig.adProvider, adSize);
                AdManager.showBanner(getActivity(), adContainer, shimmerMedium, AdConfig.mediumBannerUnitId, AdConfig.mediumBannerUnitId, AdConfig.mediumBannerUnitId, AdConfig.adProvider, AdSize.MEDIUM_RECTANGLE);
            } else {
                shimmer300.setVisibility(View.GONE);
                shimmerMedium.setVisibility(View.GONE);
                // Top padding is applied only when AoAManager is not enabled.
                if (!AoAManager.isEnabled()) AdManager.applyTopPadding(adContainer, this);
            }
        }, 1000L);
        return view;
    }

    public static final class ImageFileFilter implements FilenameFilter {
        @Override
        public final boolean accept(File dir, String name) {
            // endsWith is case-sensitive, so a name passes only if its suffix matches an entry's
            // exact case; the directory argument is ignored.
            for (String ext : AppConstants.imageExtensions) {
                if (name.endsWith(ext)) return true;
            }
            return false;
        }
    }

    public final class FileLoader implements Runnable {
        @Override
        public final void run() {
            File directory = new File(AppConstants.photoDir);
            File[] arr = null;
            if (directory.exists()) {
                // listFiles returns null on an I/O error, which leaves arr null just like a
                // missing directory.
                arr = directory.listFiles(new ImageFileFilter());
                if (arr != null) {
                    // listFiles has no set order: sorted by the file's time first (the editors
                    // name their saves differently), so the reversed list is newest first.
                    Arrays.sort(arr, Comparator.comparingLong(File::lastModified));
                    // For example, times 100, 300 and 200 sort to 100, 200, 300 and reverse to
                    // 300, 200, 100.
                    Collections.reverse(Arrays.asList(arr));
                }
            }
            // The lambda needs an effectively final reference, which arr is not.
            final File[] finalArr = arr;
            activity.runOnUiThread(() -> {
                files = finalArr == null ? null : Arrays.asList(finalArr);
                // The list goes to the grid's adapter as its own modifiable copy (the viewer
                // removes deleted photos from it); an empty folder shows the no-photo note.
                galleryRecycler.setAdapter(new CreationAdapter(activity, files == null ? new ArrayList<>() : new ArrayList<>(files)));
                noPhotoLayout.setVisibility(files == null || files.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }
    }
}
