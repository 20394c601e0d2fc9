package com.jalsanex.photo.editor.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.eraser.StickerEraseActivity;

import java.util.ArrayList;

import app.adapters.WingAdapter;
import app.editor.AppConstants2;
import app.filters.FilterUtils;
import app.listeners.BaseFullScreenActivity;
import helpers.DialogHelper;
import helpers.PathUtils;
import layout.callbacks.LayoutDispatchTask;
import layout.callbacks.WingAlphaListener;
import layout.callbacks.WingBackClickListener;
import layout.callbacks.WingEraseClickListener;
import layout.callbacks.WingImageLoadTask;
import listeners.LayoutClickListener;

/**
 * Wing effect screen: the picked photo at the bottom, the chosen wing from the server over it (its
 * opacity on a seek bar), and the subject cut out of the photo on top, so the wings sit behind the
 * subject. The eraser (request 1024) cleans the cut-out. Wings from the fifth on are premium.
 */
public class WingLayout extends BaseFullScreenActivity implements LayoutClickListener {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap sourceBitmap;
    /** Premium wings unlocked in this process, by list index; cleared when the screen is left. */
    public static ArrayList<Integer> unlockedIndexes = new ArrayList<>();

    public FrameLayout mainContainer;
    public AppCompatImageView mainImageView;
    public ImageView backgroundFrame;
    public ImageView resultImage;
    public ProgressBar loadingProgress;
    public WingAdapter wingAdapter;
    /** The photo fitted to the screen, and the subject cut out of it. */
    public Bitmap scaledBitmap;
    public Bitmap backgroundBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wing);
        mainContainer = findViewById(R.id.frameLayoutWing);
        mainImageView = findViewById(R.id.imageViewWingPhoto);
        backgroundFrame = findViewById(R.id.imageViewWing);
        resultImage = findViewById(R.id.imageViewWingSubject);
        loadingProgress = findViewById(R.id.progress);

        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new WingBackClickListener(this));
        findViewById(R.id.imageViewEraseWing).setOnClickListener(new WingEraseClickListener(this));
        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EffectHelper.save(WingLayout.this, mainContainer);
            }
        });
        SeekBar opacity = findViewById(R.id.seekBarWingOpacity);
        opacity.setOnSeekBarChangeListener(new WingAlphaListener(this));

        RecyclerView wingList = findViewById(R.id.recyclerViewWing);
        wingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wingAdapter = new WingAdapter(this);
        wingAdapter.listener = this;
        for (int i = 1; i <= AppConstants2.wingCount; i++) {
            wingAdapter.wingNames.add("wing_" + i);
        }
        wingList.setAdapter(wingAdapter);

        // The first wing is put up, and the photo fitted once its view has its size.
        checkFileExistOrDownloadAndSetDownloadFile(wingUrl(0), wingAdapter.wingNames.get(0), backgroundFrame, loadingProgress);
        mainImageView.post(new WingImageLoadTask(this));
    }

    public String wingUrl(int position) {
        StringBuilder builder = new StringBuilder();
        FilterUtils.appendPath(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/wings/");
        return PathUtils.buildFilePath(builder, wingAdapter.wingNames.get(position), ".webp");
    }

    /** Free wings (the first four) and unlocked ones are put up; the others ask for the video. */
    @Override
    public void onLayoutListClick(View view, int position, ImageView premiumIcon) {
        if (position > 3 && !unlockedIndexes.contains(position)) {
            DialogHelper.showDialog(this, new LayoutDispatchTask(this, position, premiumIcon, 2));
            return;
        }
        checkFileExistOrDownloadAndSetDownloadFile(wingUrl(position), wingAdapter.wingNames.get(position), backgroundFrame, loadingProgress);
    }

    public void checkFileExistOrDownloadAndSetDownloadFile(String fileUrl, String name, ImageView imageView, ProgressBar progressBar) {
        EffectHelper.loadInto(this, fileUrl, name, imageView, progressBar);
    }

    /** The eraser hands back the cleaned cut-out. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == RESULT_OK && StickerEraseActivity.sourceBitmap != null) {
            backgroundBitmap = StickerEraseActivity.sourceBitmap;
            resultImage.setImageBitmap(backgroundBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        unlockedIndexes.clear();
    }
}
