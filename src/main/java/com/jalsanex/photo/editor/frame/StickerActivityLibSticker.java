/*
 * Builds its whole layout in code, then asks FrameApiClient for the list; the success callback
 * parses it, adds a tab per category and opens the remembered page, while a failure swaps the
 * spinner for a message. Tabs index into categories, and page holds the tab currently shown.
 * Picking a sticker downloads it through Glide, writes it to the cache, sets the result and
 * finishes; a failure along the way ends in showMessage, which leaves the activity open.
 */
package com.jalsanex.photo.editor.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.jalsanex.photo.editor.R;

import app.editor.AppConstants2;
import app.editor.OnStickerClickListener;
import app.editor.StickerListFragment;
import app.prefs.PrefsHelper;

/**
 * Sticker library (request 109 of the editor). It fetches the sticker list from
 * domainUrl + "/" + BUNDLE_KEY_URL_STICKER - a JSON array of categories, each {"folder", "total_image"},
 * optionally wrapped as {"data": [...]} - shows one tab per category and a grid of its stickers
 * (Sticker/<folder>/<n>.webp) in a StickerListFragment. A tap saves the sticker as a PNG in the cache and returns its path as
 * BUNDLE_KEY_STICKER_PATH. The chosen tab is kept as STICKER_INDEX_PAGE for the next visit.
 */
public class StickerActivityLibSticker extends AppCompatActivity implements OnStickerClickListener {
    /**
     * Each entry is {folder, total_image} in server order; its index is the tab and page number.
     */
    public final List<String[]> categories = new ArrayList<>();
    public LinearLayout tabs;
    public FrameLayout container;
    public ProgressBar progress;
    public TextView message;
    /**
     * Starts from the intent extra, defaulting to 0, and is replaced on every showPage.
     */
    public int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        tabs = new LinearLayout(this);
        scroll.addView(tabs);
        root.addView(scroll);
        progress = new ProgressBar(this);
        // Weight 0 keeps the spinner at its natural size; the container below takes all remaining
        // height through weight 1 with a zero height.
        root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        root.addView(message);
        container = new FrameLayout(this);
        // The container needs this id for the fragment transaction in showPage.
        container.setId(R.id.container_sticker_lib_sticker);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        page = getIntent().getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0);
        String path = getIntent().getStringExtra("BUNDLE_KEY_URL_STICKER");
        // A missing path becomes a request to domainUrl + "/" with no parameters.
        FrameApiClient.getInstance().fetchFrames(this, AppConstants2.domainUrl, "/" + (path == null ? "" : path),
                new HashMap<>(), new FrameApiClient.FrameApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        showCategories(response);
                    }

                    @Override
                    public void onFailure() {
                        showMessage("Could not load stickers. Check your connection.");
                    }
                });
    }

    public void showMessage(String text) {
        progress.setVisibility(View.GONE);
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    public void showCategories(String response) {
        try {
            String body = response.trim();
            // A body starting with '[' is the bare array; anything else must be an object with a
            // "data" array, or parsing throws into the catch.
            JSONArray list = body.startsWith("[") ? new JSONArray(body) : new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // getString throws on a missing key, which ends the loop with the message shown
                // and no tabs built, even though earlier entries stay in categories.
                categories.add(new String[]{item.getString("folder"), item.getString("total_image")});
            }
        } catch (Exception e) {
            showMessage("Could not read the sticker list.");
            return;
        }
        progress.setVisibility(View.GONE);
        for (int i = 0; i < categories.size(); i++) {
            final int index = i;
            Button tab = new Button(this);
            tab.setText(categories.get(i)[0]);
            tab.setOnClickListener(v -> showPage(index));
            tabs.addView(tab);
        }
        if (!categories.isEmpty()) {
            // A remembered page outside the list falls back to the first tab: page 5 with three
            // categories shows tab 0. An empty list leaves only a blank screen, with the spinner
            // hidden.
            showPage(page < categories.size() ? page : 0);
        }
    }

    /** Shows the category's stickers in a StickerListFragment (a grid, three to a row). */
    public void showPage(int index) {
        page = index;
        // The index is saved under STICKER_INDEX_PAGE each time a tab is shown, including the
        // first one.
        PrefsHelper.putInt("STICKER_INDEX_PAGE", index);
        StickerListFragment fragment = new StickerListFragment();
        fragment.stickers = new ListSticker(categories.get(index)[0], categories.get(index)[1]);
        // The transaction may run from the network callback after the activity state has been
        // saved; allowing state loss avoids an exception there, at the cost that the change may be
        // lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_sticker_lib_sticker, fragment).commitAllowingStateLoss();
    }

    /** A tap in the grid (position from 0; sticker files are numbered from 1). */
    @Override
    public void onStickerClick(ListSticker stickers, int position) {
        // Position 0 picks file 1.
        pick(stickers.getFolder(), position + 1);
    }

    public static String stickerUrl(String folder, int number) {
        return String.format(Locale.US, AppConstants2.domainUrl + AppConstants2.stickerPathFormat, folder, number);
    }

    /** Saves the full sticker and returns its path to the editor. */
    public void pick(final String folder, final int number) {
        // The spinner stays up until showMessage hides it on failure; on success the activity
        // finishes instead.
        progress.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(stickerUrl(folder, number)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                File dir = new File(getCacheDir(), "sticker");
                dir.mkdirs();
                // The file is named by folder and number, so picking the same sticker again
                // overwrites the earlier copy.
                File file = new File(dir, folder + "_" + number + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value has no effect, and transparency is
                    // kept.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    showMessage("Could not save the sticker.");
                    return;
                }
                setResult(Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", file.getPath()));
                finish();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showMessage("Could not load the sticker.");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
