/*
 * Shows a photo grid and, once a photo is chosen, opens the editor that the stored picker type
 * names. onCreate builds the grid fragment from the intent's extras, or reuses one already tagged,
 * and sets the adapter's listener to PickerListener. loadSelected decodes the photo and then,
 * after a fixed delay, gives the bitmap to the chosen editor through static fields or
 * ActivityNavigator and opens it with request code 900. A "done" reply to that code sends the user
 * on to EditorActivity and closes the picker. Pending delayed launches are dropped in onDestroy.
 */
package com.jalsanex.photo.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.layout.ArtLayout;
import com.jalsanex.photo.editor.layout.DripLayout;
import com.jalsanex.photo.editor.layout.NeonLayout;
import com.jalsanex.photo.editor.layout.PixLabLayout;
import com.jalsanex.photo.editor.layout.SplashLayout;
import com.jalsanex.photo.editor.layout.WingLayout;

import app.ui.PhotoGridFragment;

import app.editor.Constants;

import app.listeners.BaseFullScreenActivity;

import photos.Photo;

import app.callbacks.PickerCallback;

import imaging.BitmapUtils;

import navigation.ActivityNavigator;

import app.prefs.PrefsHelper;

import state.PickerState;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends BaseFullScreenActivity {

    /**
     * Most photos the grid may select; the MAX_COUNT extra overrides it in onCreate.
     */
    public int maxCount = 9;
    public ArrayList<String> originalPhotos = null;
    public PhotoGridFragment pickerFragment;
    public ImageView backButton;
    public ProgressBar loader;
    public boolean isMainActivity;
    private final Handler pickerHandler = new Handler();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean camera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean gif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        // Reads the MAIN_ACTIVITY flag, false when the caller leaves it out.
        isMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);
        setContentView(R.layout.activity_photo_picker);

        backButton = findViewById(R.id.iv_back);

        loader = findViewById(R.id.loader);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerActivity.this.finish();
            }
        });

        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        // Grid column count, 4 by default.
        int row = getIntent().getIntExtra("column", 4);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");


        // A fragment kept from an earlier instance is found by its tag and reused, so a recreated
        // activity does not get a second grid.
        pickerFragment = (PhotoGridFragment) getSupportFragmentManager().findFragmentByTag("tag");

        if (pickerFragment == null) {


            // The intent's settings move into the fragment's arguments under the fragment's own
            // keys; PREVIEW_ENABLED keeps its name.
            Bundle bundle = new Bundle();
            bundle.putBoolean("camera", camera);
            bundle.putBoolean("gif", gif);
            bundle.putBoolean("PREVIEW_ENABLED", previewEnabled);
            bundle.putInt("column", row);
            bundle.putInt("count", maxCount);
            bundle.putStringArrayList("origin", originalPhotos);

            PhotoGridFragment fragment = new PhotoGridFragment();
            fragment.setArguments(bundle);
            pickerFragment = fragment;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, pickerFragment, "tag");
            transaction.commit();
            // Runs the commit at once, so the fragment is in place before its adapter is used
            // below.
            fragmentManager.executePendingTransactions();
        }


        // Set on every create, so a reused fragment's adapter points at this new activity and not
        // at an old one.
        pickerFragment.photoAdapter.listener = new PickerListener(this);


    }

    /** The grid's listener: a tapped photo goes to this activity (PickerItemClickListener). */
    public static final class PickerListener implements PickerCallback {
        /**
         * The activity the callback reports to.
         */
        public final PhotoPickerActivity activity;

        public PickerListener(PhotoPickerActivity activity) {
            this.activity = activity;
        }
    }

    public final void loadSelected(final Photo photo) {

        // The stored picker type picks the editor; an empty or unknown value takes the plain
        // EditorActivity path.
        String pickerTypeString = PrefsHelper.getString(Constants.pickerTypeKey, "");


        if (pickerTypeString.equals("Pix-Lab")) {

            // The bitmap is decoded at once on the calling thread; only the launch is delayed, and
            // it keeps the decoded bitmap.
            final Bitmap bitmap = loadBitmap(photo.path);
            // After one second the loader is hidden and the editor opens; Neon waits two seconds
            // instead.
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    // Navigation state is cleared first, so the new bitmap is not mixed with one
                    // from an earlier edit.
                    ActivityNavigator.clearStack(PhotoPickerActivity.this, null);
                    ActivityNavigator.clearPending(PhotoPickerActivity.this, null);


                    PixLabLayout.sourceBitmap = bitmap;
                    ActivityNavigator.setEditorBitmap(PhotoPickerActivity.this, bitmap);
                    Intent intent = new Intent(PhotoPickerActivity.this, PixLabLayout.class);
                    // Code 900 brings this editor's reply back to onActivityResult.
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    // Resets the shared loaded flag once the launch is under way.
                    PickerState.loaded = false;


                }
            }, 1000);

        } else if (pickerTypeString.equals("Drip")) {
            final Bitmap bitmap = loadBitmap(photo.path);
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    ActivityNavigator.clearStack(PhotoPickerActivity.this, null);
                    ActivityNavigator.clearPending(PhotoPickerActivity.this, null);


                    DripLayout.setFaceBitmap(bitmap);
                    ActivityNavigator.setEditorBitmap(PhotoPickerActivity.this, bitmap);
                    Intent intent = new Intent(PhotoPickerActivity.this, DripLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PickerState.loaded = false;

                }
            }, 1000);

        } else if (pickerTypeString.equals("Splash-SQ")) {
            final Bitmap bitmap = loadBitmap(photo.path);
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    // Splash-SQ passes its bitmap only through BitmapUtils.pendingBitmap and
                    // leaves navigation state uncleared, unlike the other types.
                    BitmapUtils.pendingBitmap = bitmap;

                    Intent intent = new Intent(PhotoPickerActivity.this, SplashLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PickerState.loaded = false;

                }
            }, 1000);

        } else if (pickerTypeString.equals("Neon")) {
            final Bitmap bitmap = loadBitmap(photo.path);
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    ActivityNavigator.clearStack(PhotoPickerActivity.this, null);
                    ActivityNavigator.clearPending(PhotoPickerActivity.this, null);


                    NeonLayout.setFaceBitmap(bitmap);
                    ActivityNavigator.setEditorBitmap(PhotoPickerActivity.this, bitmap);
                    Intent intent = new Intent(PhotoPickerActivity.this, NeonLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PickerState.loaded = false;


                }
            }, 2000);

        }


        else if (pickerTypeString.equals("Wing")) {
            final Bitmap bitmap = loadBitmap(photo.path);
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    ActivityNavigator.clearStack(PhotoPickerActivity.this, null);
                    ActivityNavigator.clearPending(PhotoPickerActivity.this, null);


                    WingLayout.sourceBitmap = bitmap;
                    ActivityNavigator.setEditorBitmap(PhotoPickerActivity.this, bitmap);
                    Intent intent = new Intent(PhotoPickerActivity.this, WingLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PickerState.loaded = false;


                }
            }, 1000);

        }


        else if (pickerTypeString.equals("Art")) {
            final Bitmap bitmap = loadBitmap(photo.path);
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    ActivityNavigator.clearStack(PhotoPickerActivity.this, null);
                    ActivityNavigator.clearPending(PhotoPickerActivity.this, null);


                    ArtLayout.setFaceBitmap(bitmap);
                    ActivityNavigator.setEditorBitmap(PhotoPickerActivity.this, bitmap);
                    Intent intent = new Intent(PhotoPickerActivity.this, ArtLayout.class);
                    startActivityForResult(intent, 900);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    PickerState.loaded = false;


                }
            }, 1000);

        }
        else {
            // The default path decodes nothing and passes just the file path, under
            // SELECTED_PHOTOS, to EditorActivity. It starts without a result code, so no reply
            // comes back here.
            pickerHandler.postDelayed(new Runnable() {
                public void run() {
                    // This method will be executed once the timer is over
                    loader.setVisibility(View.GONE);

                    Intent intent = new Intent(PhotoPickerActivity.this, EditorActivity.class);
                    intent.putExtra("SELECTED_PHOTOS", photo.path);
                    startActivity(intent);
                    PickerState.loaded = false;
                }
            }, 1000);

        }


    }

    /**
     * Decodes the whole file at full size with default options; BitmapFactory returns null when
     * the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String photoPath) {

        File f = new File(photoPath);
        BitmapFactory.Options options = new BitmapFactory.Options();


        return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 900) {

            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // Only a MESSAGE extra of exactly "done" counts as a finished edit.
                    boolean doneFromEditor = data.getStringExtra("MESSAGE").equals("done");
                    if (doneFromEditor) {
                        // EditorActivity opens with no extras, so it needs the shared pending
                        // bitmap; with none set, the picker stays open.
                        if (BitmapUtils.pendingBitmap != null) {
                            Intent intent = new Intent(PhotoPickerActivity.this, EditorActivity.class);
                            startActivity(intent);
                            PhotoPickerActivity.this.finish();
                        }


                    }

                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        // Drops any launch still waiting, so no editor opens after this activity is gone.
        pickerHandler.removeCallbacksAndMessages(null);
        PickerState.loaded = false;
        super.onDestroy();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts like back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }


}
