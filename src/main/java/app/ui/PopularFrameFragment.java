/*
 * Shows the frames of the category titled "Trending" in a two-column grid, built from a JSON
 * category list cached in preferences under FRAME_RESPONSE. Tapping a frame opens
 * PhotoEditorActivity straight away if the frame image already exists in app storage. Otherwise it
 * starts DownloadFrameActivity and opens the editor when onActivityResult receives the downloaded
 * path. Taps need storage permission, which is requested with code 1212 when missing. A local
 * "DOWNLOAD_FRAME" broadcast re-binds the grid; its receiver is registered in onCreateView and
 * unregistered in onDestroy.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.EventLogger;
import broadcast.LocalBroadcastHelper;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.DownloadFrameActivity;
import com.jalsanex.photo.editor.frame.FrameCategory;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;
import com.jalsanex.photo.editor.model.ListFrameModel;
import config.AdConfig;
import dialogs.PermissionDialogs;
import app.editor.AppConstants2;
import app.editor.FrameAdapter;
import app.editor.FrameClickListener;
import app.editor.PhotoMode;
import app.editor.StickerType;
import utils.PermissionUtils;
import app.prefs.PrefsHelper;
import json.GsonParser;
import network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PopularFrameFragment extends Fragment {
    /**
     * Set in onAttach and used as the context for broadcasts, intents and file paths, so it is
     * valid only while the fragment is attached.
     */
    public Activity activity;
    /**
     * Parsed from the trending category's frame_number and passed to the editor as "framenumber".
     * Stays 0 when there is no cache or no trending category.
     */
    public int frameCount = 0;
    public RecyclerView recyclerView;
    public FrameAdapter frameAdapter;
    /**
     * Stays null unless a category title equals "Trending" exactly; the first match wins.
     */
    public FrameCategory trendingCategory = null;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        recyclerView = view.findViewById(R.id.rcViewPopularFrame);
        LocalBroadcastHelper.getInstance(activity).registerReceiver(frameUpdateReceiver, new IntentFilter("DOWNLOAD_FRAME"));

        // An empty string means no cached response, and then no adapter is ever set on the grid.
        String dataResponse = PrefsHelper.getString("FRAME_RESPONSE", "");
        if (!dataResponse.equals("")) {
            GsonParser gsonParser = new GsonParser();
            FrameCategory[] categories = gsonParser.fromJson(dataResponse, FrameCategory[].class);
            List<FrameCategory> categoriesList = new ArrayList<>(Arrays.asList(categories));
            for (int i = 0; i < categoriesList.size(); i++) {
                if (categoriesList.get(i).getTitle().equals("Trending")) {
                    trendingCategory = categoriesList.get(i);
                    break;
                }
            }
            if (trendingCategory != null) {
                // frame_number must be a decimal integer string. A count of 0 or less leaves the
                // grid empty.
                frameCount = Integer.parseInt(trendingCategory.getFrame_number());
                if (frameCount > 0) {
                    ArrayList<Object> list = new ArrayList<>();
                    for (int i = 0; i < frameCount; i++) {
                        // Ad placeholders are added only for 9:16 categories, non-premium users
                        // and the "Google" grid network. Because one goes in when i % 4 == 2, a
                        // count of 5 gives [frame 1, frame 2, placeholder, frame 3, frame 4, frame
                        // 5], and the next placeholder would come before frame 7.
                        if (trendingCategory.getRatio().equals("9:16") && !PrefsHelper.getBoolean(AppConstants2.premiumKey, false)) {
                            if (AdConfig.gridNativeAdNetwork.equals("Google")) {
                                if (i % 4 == 2) {
                                    // empty slot that the adapter fills with an ad
                                    list.add(new Object());
                                }
                            }
                        }
                        // Frame numbers are 1-based: loop index i holds frame i + 1.
                        list.add(new ListFrameModel(trendingCategory.getFolder(), i + 1));
                    }
                    frameAdapter = new FrameAdapter(activity, list, trendingCategory.getRatio(), false, new FrameClickListener() {
                        @Override
                        public void onFrameClick(int data) {
                            if (PermissionUtils.hasPermissions(activity)) {
                                String foldername = trendingCategory.getFolder();
                                String frame_number = trendingCategory.getFrame_number();
                                // For folder "trend" and data 3 this builds
                                // <filesDir>/trend/.image_3.png. Locale.US keeps the digits ASCII.
                                String strPathFile = String.format(Locale.US, activity.getFilesDir().getAbsolutePath() + "/" + foldername + "/." + "image_%d.png", data
                                );

                                File file = new File(strPathFile);
                                if (file.exists()) {
                                    openFrameEditor(strPathFile, foldername);
                                } else {
                                    // With no network and no local file, the tap does nothing.
                                    if (NetworkUtils.isNetworkAvailable()) {
                                        Intent intent = new Intent(activity, DownloadFrameActivity.class);
                                        intent.putExtra("FOLDERNAME", foldername);
                                        intent.putExtra("POSITION", data);
                                        intent.putExtra("FRAMENUMBER", frame_number);
                                        // Code 1111 is matched in onActivityResult, which opens
                                        // the editor with the returned path.
                                        startActivityForResult(intent, 1111);
                                    }
                                }
                            } else {
                                // API 33+ asks for media images and notifications, and API 23 to
                                // 32 asks for write storage. Below API 23 there is no runtime
                                // request, because permissions are granted at install.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 1212);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1212);
                                    }
                                }
                            }
                        }
                    });
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    recyclerView.setAdapter(frameAdapter);
                }
            }
        }
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the download request is handled. A null result intent, such as after a cancel, does
        // nothing.
        if (requestCode == 1111) {
            if (data != null) {
                openFrameEditor(data.getStringExtra("BUNDLE_KEY_FRAME_PATH"), data.getStringExtra("foldername"));
            }
        }
    }

    /**
     * Starts the editor in frame mode with the frame file, folder and total frame count, then
     * resets the stored sticker page index to 0.
     */
    public final void openFrameEditor(String path, String foldername) {
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", path);
        intent.putExtra("foldername", foldername);
        intent.putExtra("framenumber", String.valueOf(frameCount));
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", PhotoMode.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME",  StickerType.TATTOO);
        startActivity(intent);
        PrefsHelper.putInt("STICKER_INDEX_PAGE",0);
    }

    /**
     * Re-binds every grid item so frames downloaded meanwhile are redrawn. The broadcast is
     * ignored when no adapter was built.
     */
    public BroadcastReceiver frameUpdateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (frameAdapter != null) {
                frameAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastHelper.getInstance(activity).unregisterReceiver(frameUpdateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; on API 33+ that is READ_MEDIA_IMAGES, the first
        // permission requested. On denial, the settings dialog appears only when the system says
        // no rationale should be shown, as after "don't ask again".
        if (requestCode == 1212) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventLogger.logEvent("", "");
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                final String permission;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                if (!shouldShowRequestPermissionRationale(permission))
                    PermissionDialogs.showSettingsDialog(activity);
            }
        }
    }
}
