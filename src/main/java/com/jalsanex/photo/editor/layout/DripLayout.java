package com.jalsanex.photo.editor.layout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.editor.DripView;
import com.jalsanex.photo.editor.widget.DripFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ColorDripAdapter;
import app.adapters.DripAdapter;
import app.adapters.DripBackgroundAdapter;
import app.editor.AppConstants2;
import app.filters.FilterUtils;
import app.listeners.BaseFullScreenActivity;
import helpers.DialogHelper;
import helpers.PathUtils;
import layout.callbacks.DripPixLabTask;
import listeners.LayoutClickListener;
import segmentation.SubjectMask;
import touch.DripTouchListener;
import utils.BitmapScaler;

/**
 * Drip effect screen: a background (white, or a drip background from the server), the subject cut
 * out of the picked photo (it can be moved and zoomed), and a drip style from the server over it
 * in the chosen colour. Styles from the fifth on are premium: the video dialog unlocks them
 * (DripPixLabTask mode 0).
 */
public class DripLayout extends BaseFullScreenActivity implements LayoutClickListener, ColorDripAdapter.ColorSelectionListener {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap faceBitmap;
    /** Premium drip styles unlocked in this process, by list index. */
    public static List<Integer> tempPremiumDripList = new ArrayList<>();

    public DripFrameLayout dripFrame;
    public DripView backgroundView;
    public DripView subjectView;
    public DripView styleView;
    public ProgressBar loadingProgress;
    public DripAdapter styleAdapter;
    public DripBackgroundAdapter backgroundAdapter;

    public static void setFaceBitmap(Bitmap bitmap) {
        faceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_drip);
        dripFrame = findViewById(R.id.frameLayoutBackground);
        backgroundView = findViewById(R.id.dripViewBack);
        subjectView = findViewById(R.id.dripViewSubject);
        styleView = findViewById(R.id.dripViewStyle);
        loadingProgress = findViewById(R.id.progress);
        subjectView.setOnTouchListenerCustom(new DripTouchListener());
        backgroundView.setBackgroundColor(Color.WHITE);
        EffectHelper.bindCloseAndSave(this, dripFrame);

        RecyclerView styleList = findViewById(R.id.recyclerViewStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new DripAdapter(this);
        styleAdapter.dripLayout = this;
        for (int i = 1; i <= AppConstants2.dripCount; i++) {
            styleAdapter.fileNames.add("drip_" + i);
        }
        styleList.setAdapter(styleAdapter);

        RecyclerView backgroundList = findViewById(R.id.recyclerViewBackground);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new DripBackgroundAdapter(this);
        backgroundAdapter.layout = this;
        for (int i = 1; i <= AppConstants2.dripBackgroundCount; i++) {
            backgroundAdapter.fileNames.add("drip_background_" + i);
        }
        backgroundList.setAdapter(backgroundAdapter);

        RecyclerView colorList = findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorDripAdapter(this));

        dripFrame.post(new Runnable() {
            @Override
            public void run() {
                if (faceBitmap != null) {
                    subjectView.setImageBitmap(SubjectMask.cutOut(BitmapScaler.scale(faceBitmap, 1024, 1024)));
                    loadStyle(0);
                }
            }
        });
    }

    public void loadStyle(int position) {
        StringBuilder builder = new StringBuilder();
        FilterUtils.appendAll(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/drip/style/");
        String url = PathUtils.build(builder, styleAdapter.fileNames.get(position), ".webp");
        EffectHelper.loadInto(this, url, styleAdapter.fileNames.get(position), styleView, loadingProgress);
    }

    @Override
    public void onLayoutListClick(View view, int position, ImageView premiumIcon) {
        if (position > 3 && !tempPremiumDripList.contains(position)) {
            DialogHelper.showDialog(this, new DripPixLabTask(this, position, premiumIcon, 0));
            return;
        }
        loadStyle(position);
    }

    public void onBackgroundListClick(View view, int position) {
        StringBuilder builder = new StringBuilder();
        FilterUtils.appendAll(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/drip/background/");
        String url = PathUtils.build(builder, backgroundAdapter.fileNames.get(position), ".webp");
        EffectHelper.loadInto(this, url, backgroundAdapter.fileNames.get(position), backgroundView, loadingProgress);
    }

    /** The drip style is painted in the chosen colour (its own alpha kept). */
    @Override
    public void onArtColorSelected(ColorDripAdapter.ColorItem item) {
        styleView.setColorFilter(item.color);
    }

    /** Unlocks the premium style at index: records it, hides the item's premium badge (the list is bound again) and puts it up. */
    public static void loadItemImage(DripLayout layout, int index, ImageView premiumIcon) {
        if (!tempPremiumDripList.contains(index)) {
            tempPremiumDripList.add(index);
        }
        premiumIcon.setVisibility(View.GONE);
        layout.styleAdapter.notifyDataSetChanged();
        layout.loadStyle(index);
    }
}
