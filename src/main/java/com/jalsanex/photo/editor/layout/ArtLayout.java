package com.jalsanex.photo.editor.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ArtAdapter;
import app.editor.AppConstants2;
import app.filters.FilterUtils;
import app.listeners.BaseFullScreenActivity;
import helpers.DialogHelper;
import helpers.PathUtils;
import layout.callbacks.LayoutDispatchTask;
import listeners.LayoutClickListener;
import segmentation.SubjectMask;
import utils.BitmapScaler;

/**
 * Art effect screen: the picked photo, the chosen art style from the server over it and the
 * subject cut out of the photo on top. Styles from the fifth on are premium: the video dialog
 * unlocks them (LayoutDispatchTask mode 0).
 */
public class ArtLayout extends BaseFullScreenActivity implements LayoutClickListener {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap faceBitmap;
    /** Premium styles unlocked in this process, by list index. */
    public static List<Integer> tempPremiumArtList = new ArrayList<>();

    public FrameLayout artContainer;
    public ImageView photoView;
    public ImageView artView;
    public ImageView subjectView;
    public ProgressBar loadingProgress;
    public ArtAdapter artAdapter;

    public static void setFaceBitmap(Bitmap bitmap) {
        faceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_art);
        artContainer = findViewById(R.id.frameLayoutArt);
        photoView = findViewById(R.id.imageViewArtPhoto);
        artView = findViewById(R.id.imageViewArt);
        subjectView = findViewById(R.id.imageViewArtSubject);
        loadingProgress = findViewById(R.id.progress);
        EffectHelper.bindCloseAndSave(this, artContainer);

        RecyclerView artList = findViewById(R.id.recyclerViewArt);
        artList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        artAdapter = new ArtAdapter(this);
        artAdapter.layout = this;
        for (int i = 1; i <= AppConstants2.artCount; i++) {
            artAdapter.artIcons.add("art_" + i);
        }
        artList.setAdapter(artAdapter);

        // Once the container has its size: the photo fitted into it, the cut-out, the first style.
        artContainer.post(new Runnable() {
            @Override
            public void run() {
                if (faceBitmap != null) {
                    Bitmap photo = BitmapScaler.fitToSize(faceBitmap, artContainer.getWidth(), artContainer.getHeight());
                    artContainer.setLayoutParams(new LinearLayout.LayoutParams(photo.getWidth(), photo.getHeight()));
                    photoView.setImageBitmap(photo);
                    subjectView.setImageBitmap(SubjectMask.cutOut(photo));
                    loadItem(0);
                }
            }
        });
    }

    public void loadItem(int position) {
        StringBuilder builder = new StringBuilder();
        FilterUtils.appendPath(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/art/");
        String url = PathUtils.buildPath(builder, artAdapter.artIcons.get(position), ".webp");
        EffectHelper.loadInto(this, url, artAdapter.artIcons.get(position), artView, loadingProgress);
    }

    @Override
    public void onLayoutListClick(View view, int position, ImageView premiumIcon) {
        if (position > 3 && !tempPremiumArtList.contains(position)) {
            DialogHelper.showDialog(this, new LayoutDispatchTask(this, position, premiumIcon, 0));
            return;
        }
        loadItem(position);
    }

    /** Unlocks the premium style at index: records it, hides its badge (the list is bound again) and puts it up. */
    public static void loadItemImage(ArtLayout layout, int index, ImageView premiumIcon) {
        if (!tempPremiumArtList.contains(index)) {
            tempPremiumArtList.add(index);
        }
        premiumIcon.setVisibility(View.GONE);
        layout.artAdapter.notifyDataSetChanged();
        layout.loadItem(index);
    }
}
