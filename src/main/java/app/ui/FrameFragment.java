/*
 * Fragment that lists downloadable photo-frame categories and opens PhotoEditorActivity in frame
 * mode for a chosen frame. onCreateView registers a local receiver for "DOWNLOAD_FRAME" and, when
 * online, requests "/api/frame" with the app's package name. FrameResponseHandler fills the
 * RecyclerView from the response. Either FrameSelectListener or an activity result with request
 * code 106 stores the frame fields and calls openFrameEditor. When offline no request is sent and
 * the progress bar and empty text keep their layout visibility.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import broadcast.LocalBroadcastHelper;
import app.editor.AppConstants2;
import app.editor.FrameCategoryAdapter;
import app.editor.PhotoMode;
import app.editor.SerializableMarker;
import app.editor.StickerType;
import network.NetworkUtils;
import app.prefs.PrefsHelper;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.FrameApiClient;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class FrameFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public FrameCategoryAdapter frameAdapter;
    /**
     * Assigned in onAttach. The receiver registration, the API call and the editor intent all use
     * it, so they need the fragment attached.
     */
    public Activity activity;
    /**
     * Written by FrameSelectListener or onActivityResult just before openFrameEditor reads them
     * into intent extras.
     */
    public String framePath, folderName,frameNumber;
    public StickerType firstTab = StickerType.TATTOO;
    /**
     * Assigned only in onActivityResult. FrameSelectListener leaves it unchanged, so it keeps a
     * previous result's value or stays null.
     */
    public List<SerializableMarker> selectedFrames;

    /**
     * Redraws the whole list when a frame download is announced. Nothing happens before
     * FrameResponseHandler has created the adapter.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Download complete, refresh the list
            if (frameAdapter != null) {
                frameAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context passed to onAttach is the host, so a host that is not an Activity fails this
        // cast.
        this.activity = (Activity) context;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public FrameFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_for_you, container, false);
        recyclerView=view.findViewById(R.id.recycler_view);
        progressBar=view.findViewById(R.id.pbLoading);
        emptyText=view.findViewById(R.id.txtNoDataFound);
        LocalBroadcastHelper.getInstance(activity).registerReceiver(
                downloadReceiver, new IntentFilter("DOWNLOAD_FRAME")
        );
        // The progress bar shown here is hidden again by FrameResponseHandler, on success or on
        // failure.
        if (NetworkUtils.isOnline()){
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", activity.getPackageName());
            FrameApiClient.getInstance().fetchFrames(activity,AppConstants2.domainUrl,"/api/frame",params,new FrameResponseHandler(FrameFragment.this));
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request 106 is handled. Its extras replace all four
            // frame fields, and then the editor is opened.
            if (requestCode == 106) {
                framePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
                folderName = data.getStringExtra("foldername");
                frameNumber=data.getStringExtra("framenumber");
                selectedFrames = (List<SerializableMarker>) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
                openFrameEditor();
            }
        }
    }

    public void openFrameEditor() {
        // Starts the editor in PHOTO_FRAME mode with firstTab (TATTOO by default) as the first tab
        // and IS_SORT_TAB false. It then stores 0 under "STICKER_INDEX_PAGE".
        StickerType requiredCategory = firstTab;
        PhotoMode photoMode = PhotoMode.PHOTO_FRAME;
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", framePath);
        intent.putExtra("foldername", folderName);
        intent.putExtra("framenumber",frameNumber);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) selectedFrames);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", photoMode);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", requiredCategory);
        startActivity(intent);
        PrefsHelper.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the receiver
        LocalBroadcastHelper.getInstance(activity).unregisterReceiver(downloadReceiver);
    }
}
