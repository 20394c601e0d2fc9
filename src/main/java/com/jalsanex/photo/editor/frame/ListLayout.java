package com.jalsanex.photo.editor.frame;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import java.io.IOException;

import app.editor.Action2;
import app.editor.ActivityHelper;
import app.editor.LayoutClickListener;
import app.editor.LayoutImageLoader;
import app.editor.SelectionCallback;
import display.ScreenMetrics;

/**
 * Collage layout panel: the layouts of the collage grid style, drawn from the app's assets
 * (layout/<grid style>/<n>.png). A tap highlights the layout and asks the editor to lay the collage out
 * in it (LayoutClickListener -> onLayoutSelected).
 */
public class ListLayout {
    public Activity context;
    public PhotoEditorActivity activity;
    public FrameLayout parent;
    public String folderName;
    public int itemHeight;
    public int itemWidth;
    public RelativeLayout selectedView;
    public SelectionCallback selectionCallback;
    public AsyncTask task;
    @BindView(R.id.layoutListLayout) public RelativeLayout layoutListLayout;
    @BindView(R.id.listLayout) public LinearLayout listLayout;
    @BindView(R.id.layoutApply) public ImageView layoutApply;

    public ListLayout(PhotoEditorActivity activity, FrameLayout parent, int gridStyle) {
        this.activity = activity;
        this.context = activity;
        this.parent = parent;
        this.selectionCallback = activity;
        this.folderName = String.valueOf(gridStyle);
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        layoutListLayout.setOnClickListener(v -> { });
        layoutApply.setOnClickListener(v -> closePanel());
        itemHeight = (int) (ScreenMetrics.height / 100 * 10);
        itemWidth = itemHeight;
        // The editor builds this panel off the UI thread; the items are added on it.
        ActivityHelper.getInstance().post(new Action2() {
            @Override
            public void execute() {
                addItems();
            }
        });
    }

    /** One item per layout picture in the assets folder, numbered from 1. */
    public final void addItems() {
        String[] files;
        try {
            files = activity.getAssets().list("layout/" + folderName);
        } catch (IOException e) {
            files = new String[0];
        }
        int count = files == null ? 0 : files.length;
        for (int i = 1; i <= count; i++) {
            RelativeLayout item = new RelativeLayout(activity);
            ImageView image = new ImageView(activity);
            image.setId(R.id.imageLayout);
            int pad = itemHeight / 20;
            image.setPadding(pad, pad, pad, pad);
            item.addView(image, new RelativeLayout.LayoutParams(itemWidth, itemHeight));
            item.setOnClickListener(new LayoutClickListener(this, item, i));
            listLayout.addView(item, new LinearLayout.LayoutParams(itemWidth, itemHeight));
            ActivityHelper.getInstance().post(new LayoutImageLoader(this, item, i));
        }
    }

    /** Frames the layout picture of a list item in color (red when chosen, white otherwise). */
    public static void highlightImage(ListLayout layout, View image, int color) {
        image.setBackgroundColor(color == Color.WHITE ? Color.TRANSPARENT : color);
    }

    public final void setPanelVisibility(int visibility) {
        if (layoutListLayout.getVisibility() != visibility) {
            layoutListLayout.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                layoutListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            }
        }
    }

    public final void closePanel() {
        setPanelVisibility(View.GONE);
        activity.topTools.setPanelVisibility(View.VISIBLE);
    }
}
