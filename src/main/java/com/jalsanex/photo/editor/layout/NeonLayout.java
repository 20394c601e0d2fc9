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

import app.adapters.ColorDripAdapter;
import app.adapters.NeonAdapter;
import app.editor.AppConstants2;
import app.filters.FilterUtils;
import app.listeners.BaseFullScreenActivity;
import app.prefs.PrefsHelper;
import helpers.DialogHelper;
import helpers.PathUtils;
import layout.callbacks.LayoutDispatchTask;
import listeners.LayoutClickListener;
import segmentation.SubjectMask;
import utils.BitmapScaler;

/**
 * Neon effect screen: the picked photo, a neon shape from the server drawn around the subject in
 * the chosen colour, and the subject cut out of the photo on top. Three categories (spiral, shape,
 * frame; the one shown is kept in the prefs flags "sprial", "shape", "frame"), each starting with
 * "none". Items from the fifth on are premium: the video dialog unlocks them (mode 1).
 */
public class NeonLayout extends BaseFullScreenActivity implements LayoutClickListener, ColorDripAdapter.ColorSelectionListener {
    /** The picked photo the screen works on; the picker sets it before starting the screen. */
    public static Bitmap faceBitmap;
    /** Premium items unlocked in this process, by list index, per category. */
    public static List<Integer> tempPremiumNeonSpiralList = new ArrayList<>();
    public static List<Integer> tempPremiumNeonShapeList = new ArrayList<>();
    public static List<Integer> tempPremiumNeonFrameList = new ArrayList<>();

    public FrameLayout neonContainer;
    public ImageView photoView;
    public ImageView neonView;
    public ImageView subjectView;
    public ProgressBar loadingProgress;
    public NeonAdapter neonAdapter;

    public static void setFaceBitmap(Bitmap bitmap) {
        faceBitmap = bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_neon);
        neonContainer = findViewById(R.id.frameLayoutNeon);
        photoView = findViewById(R.id.imageViewNeonPhoto);
        neonView = findViewById(R.id.imageViewNeon);
        subjectView = findViewById(R.id.imageViewNeonSubject);
        loadingProgress = findViewById(R.id.progress);
        EffectHelper.bindCloseAndSave(this, neonContainer);

        RecyclerView neonList = findViewById(R.id.recyclerViewNeon);
        neonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        neonAdapter = new NeonAdapter(this);
        neonAdapter.layoutListener = this;
        neonList.setAdapter(neonAdapter);
        RecyclerView colorList = findViewById(R.id.recyclerViewColor);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorDripAdapter(this));

        findViewById(R.id.textViewSpiral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategory("sprial", "spiral_", AppConstants2.neonCount);
            }
        });
        findViewById(R.id.textViewShape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategory("shape", "shape_", AppConstants2.shapeCount);
            }
        });
        findViewById(R.id.textViewFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategory("frame", "frame_", AppConstants2.frameCount);
            }
        });
        showCategory("sprial", "spiral_", AppConstants2.neonCount);

        neonContainer.post(new Runnable() {
            @Override
            public void run() {
                if (faceBitmap != null) {
                    Bitmap photo = BitmapScaler.fitToSize(faceBitmap, neonContainer.getWidth(), neonContainer.getHeight());
                    neonContainer.setLayoutParams(new LinearLayout.LayoutParams(photo.getWidth(), photo.getHeight()));
                    photoView.setImageBitmap(photo);
                    subjectView.setImageBitmap(SubjectMask.cutOut(photo));
                }
            }
        });
    }

    /** Sets the category's flag (only that one) and lists "none" and its items 1..count. */
    public void showCategory(String flag, String prefix, int count) {
        PrefsHelper.putBoolean("sprial", flag.equals("sprial"));
        PrefsHelper.putBoolean("shape", flag.equals("shape"));
        PrefsHelper.putBoolean("frame", flag.equals("frame"));
        ArrayList<String> items = new ArrayList<>();
        items.add("none");
        for (int i = 1; i <= count; i++) {
            items.add(prefix + i);
        }
        neonAdapter.setItems(items);
    }

    /** The unlocked list of the category shown. */
    public static List<Integer> unlockedList() {
        if (PrefsHelper.getBoolean("sprial", false)) {
            return tempPremiumNeonSpiralList;
        } else if (PrefsHelper.getBoolean("shape", false)) {
            return tempPremiumNeonShapeList;
        }
        return tempPremiumNeonFrameList;
    }

    public void loadItem(int position) {
        if (position == 0) {
            neonView.setImageDrawable(null);
            return;
        }
        StringBuilder builder = new StringBuilder();
        FilterUtils.appendPath(builder, AppConstants2.domainUrl, "/Christmasphotoeditordata", "/neon/");
        String url = PathUtils.buildPath(builder, neonAdapter.items.get(position), ".webp");
        EffectHelper.loadInto(this, url, neonAdapter.items.get(position), neonView, loadingProgress);
    }

    @Override
    public void onLayoutListClick(View view, int position, ImageView premiumIcon) {
        if (position > 3 && !unlockedList().contains(position)) {
            DialogHelper.showDialog(this, new LayoutDispatchTask(this, position, premiumIcon, 1));
            return;
        }
        loadItem(position);
    }

    /** Unlocks the premium item at index of the category shown, hides its badge (the list is bound again) and puts it up. */
    public static void loadItemImage(NeonLayout layout, int index, ImageView premiumIcon) {
        if (!unlockedList().contains(index)) {
            unlockedList().add(index);
        }
        premiumIcon.setVisibility(View.GONE);
        layout.neonAdapter.notifyDataSetChanged();
        layout.loadItem(index);
    }

    /** The neon shape is painted in the chosen colour (its own alpha kept). */
    @Override
    public void onArtColorSelected(ColorDripAdapter.ColorItem item) {
        neonView.setColorFilter(item.color);
    }
}
