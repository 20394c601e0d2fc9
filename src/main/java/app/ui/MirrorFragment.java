/*
 * Hosts a full-screen dialog for building mirror effects: onCreateView inflates one layout holding
 * every 2D and 3D mirror preset, loads the source bitmap into each preview image, and links each
 * group of draggable mirror layers to its partners before calling init on them. The horizontal
 * picker list and the 2D/3D tab buttons get this fragment or listeners built around it.
 * SaveBitmapTask processes a captured bitmap off the main thread, blocking touches through
 * setLoading while it runs, then passes the result to the editor activity and dismisses. A banner
 * ad loads only when online and not ad-free; otherwise its shimmer placeholder is hidden.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.mirror.Mirror2D_2Layer;
import com.jalsanex.photo.editor.mirror.Mirror2D_3L;
import com.jalsanex.photo.editor.mirror.Mirror2D_3Layer;
import com.jalsanex.photo.editor.mirror.Mirror3D_2Layer;
import com.jalsanex.photo.editor.mirror.Mirror3D_4Layer;
import com.jalsanex.photo.editor.widget.SquareLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapters.MirrorAdapter;
import app.adapters.MirrorPickerAdapter;
import ads.AdManager;
import premium.AdsManager;
import config.AdConfig;
import gestures.MirrorTouchListener;
import imaging.ImageProcessor;
import network.NetworkUtils;
import picker.ViewUtils;

/**
 * Passed as the picker callback to MirrorPickerAdapter in onCreateView, and as the argument of
 * every click listener created there.
 */
public class MirrorFragment extends BaseDialogFragment implements MirrorPickerAdapter.PickerListener, MirrorAdapter.MirrorListener {

    public View view2D, view3D;
    /**
     * Only square3d1 starts visible; the other four stored squares and the three local ones for
     * slots 7, 9 and 11 all start hidden.
     */
    public SquareLayout square2d1, square2d3, square2d5, square3d1, square3d3;
    public RelativeLayout layout2D, layout3dButton, loadingLayout;

    public FrameLayout layout3D, wrapperLayout;
    public LinearLayout adContainer;

    /**
     * Typed as a FrameHost, but SaveBitmapTask casts it to EditorActivity, so the object stored
     * here must be that activity or saving ends in a ClassCastException.
     */
    public BorderDialogFragment.FrameHost editorListener;

    /**
     * Must be assigned before onCreateView runs, because every preview image view is loaded from
     * it there; a null value leaves those previews empty.
     */
    public Bitmap sourceBitmap;
    /**
     * Recycled and cleared each time the view is destroyed, unlike sourceBitmap, which outlives
     * view rebuilds.
     */
    public Bitmap cachedBitmap;
    public RecyclerView recyclerMirror;
    public ShimmerFrameLayout bannerShimmer;

    /**
     * Thirteen 2D preview image views, all showing sourceBitmap; only preview2dD and preview2dF
     * get an extra flip.
     */
    public ImageView preview2dA, preview2dB, preview2dC, preview2dD, preview2dE, preview2dF, preview2dG, preview2dH, preview2dI, preview2dJ, preview2dK, preview2dL, preview2dM;
    /**
     * Mirror layers are grouped by how they are wired: two-member groups link each layer to its
     * single partner, the Mirror2D_3L trio links each layer to the other two, and the
     * Mirror3D_4Layer set links each layer to the other three.
     */
    public Mirror2D_2Layer mirror2dA, mirror2dB;
    public Mirror2D_3Layer mirror2dC, mirror2dD, mirror2dE, mirror2dF;
    public Mirror2D_3L mirror2dG, mirror2dH, mirror2dI;
    public ImageView preview3dA, preview3dB, preview3dC, preview3dD, preview3dE, preview3dF;
    public Mirror3D_2Layer mirror3dA, mirror3dB, mirror3dC, mirror3dD, mirror3dE, mirror3dF;
    public Mirror3D_4Layer mirror3dG, mirror3dH, mirror3dI, mirror3dJ;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog comes from the base class; when it exists, its window is stretched to fill
        // the screen and painted black, so the mirror layout opens over an opaque background.
        Dialog d = this.dialog;
        if (d != null) {
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so fields such as sourceBitmap
        // remain while only the view is torn down and rebuilt.
        setRetainInstance(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation style is set on the window attributes once the dialog exists; unlike
        // onStart, this step assumes the dialog is non-null.
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirrors, container, false);
        this.adContainer = (LinearLayout) view.findViewById(R.id.linear_ad);
        this.bannerShimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerBanner);


        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        // The loading overlay stays hidden until setLoading(true) shows it during a save.
        loadingLayout.setVisibility(View.GONE);

        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        wrapperLayout = view.findViewById(R.id.frameLayoutWrapper);


        layout3D = view.findViewById(R.id.frameLayout3D_1);
        View buttonClose = view.findViewById(R.id.imageViewCloseMirror);
        buttonClose.setOnClickListener(new DismissClickListener(this));

        View buttonSave = view.findViewById(R.id.imageViewSaveMirror);
        buttonSave.setOnClickListener(new SaveClickListener(this));


        this.recyclerMirror = view.findViewById(R.id.recyclerViewMirror);
        // Presets scroll horizontally; the adapter reports a selection back through this
        // fragment's PickerListener methods.
        this.recyclerMirror.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerMirror.setAdapter(new MirrorPickerAdapter(this));
        this.recyclerMirror.setVisibility(View.VISIBLE);

        this.view2D = view.findViewById(R.id.view_2D);
        this.view3D = view.findViewById(R.id.view_3D);

        this.layout2D = view.findViewById(R.id._2d_layout);
        this.layout3dButton = view.findViewById(R.id._3d_layout);

        // The 2D and 3D tab containers each get a listener holding this fragment; the shown code
        // does not switch any layout here.
        this.layout2D.setOnClickListener(new ShowListClickListener(this));
        this.layout3dButton.setOnClickListener(new ShowGridClickListener(this));

        // Initial state shows only the first 3D square and the 3D frame; every 2D square and the
        // second 3D square are hidden until a preset is picked.
        this.square2d1 = view.findViewById(R.id.squareLayout2d_1);
        this.square2d1.setVisibility(View.GONE);

        this.square2d3 = view.findViewById(R.id.squareLayout2d_3);
        this.square2d3.setVisibility(View.GONE);

        this.square2d5 = view.findViewById(R.id.squareLayout2d_5);
        this.square2d5.setVisibility(View.GONE);

        SquareLayout square2d7 = view.findViewById(R.id.squareLayout2d_7);
        square2d7.setVisibility(View.GONE);

        SquareLayout square2d9 = view.findViewById(R.id.squareLayout2d_9);
        square2d9.setVisibility(View.GONE);

        SquareLayout square2d11 = view.findViewById(R.id.squareLayout2d_11);
        square2d11.setVisibility(View.GONE);

        this.square3d1 = view.findViewById(R.id.squareLayout3d_1);
        this.square3d1.setVisibility(View.VISIBLE);

        this.square3d3 = view.findViewById(R.id.squareLayout3d_3);
        this.square3d3.setVisibility(View.GONE);

        this.layout3D.setVisibility(View.VISIBLE);

        this.mirror3dA = view.findViewById(R.id.drag2D_1);
        this.mirror3dB = view.findViewById(R.id.drag2D_2);
        // Each layer is given its partner before either one is initialised; every group below
        // follows this pattern of linking first, then calling init.
        this.mirror3dA.setupTouch(this.getContext(), this.mirror3dB);
        this.mirror3dB.setupTouch(this.getContext(), this.mirror3dA);
        this.mirror3dA.init();
        this.mirror3dB.init();

        this.preview2dA = view.findViewById(R.id.imageView2D_1);
        this.preview2dA.setImageBitmap(this.sourceBitmap);
        this.preview2dA.setAdjustViewBounds(true);
        this.preview2dB = view.findViewById(R.id.imageView2D_2);
        this.preview2dB.setImageBitmap(this.sourceBitmap);
        this.preview2dB.setAdjustViewBounds(true);

        this.mirror2dA = view.findViewById(R.id.drag2D_3);
        this.mirror2dB = view.findViewById(R.id.drag2D_4);
        // Each layer gets its own scale detector and a touch listener linked to its partner
        ScaleGestureDetector detectorA = new ScaleGestureDetector(this.getContext(), this.mirror2dA);
        // The listener receives the touched layer, its own scale detector and the other layer, so
        // a gesture on one layer can also reach its partner.
        this.mirror2dA.setOnTouchListener(new MirrorTouchListener(this.mirror2dA, detectorA, this.mirror2dB));
        ScaleGestureDetector detectorB = new ScaleGestureDetector(this.getContext(), this.mirror2dB);
        this.mirror2dB.setOnTouchListener(new MirrorTouchListener(this.mirror2dB, detectorB, this.mirror2dA));
        this.mirror2dA.init();
        this.mirror2dB.init();

        this.preview2dC = view.findViewById(R.id.imageView2D_3);
        this.preview2dC.setImageBitmap(this.sourceBitmap);
        this.preview2dC.setAdjustViewBounds(true);
        this.preview2dD = view.findViewById(R.id.imageView2D_4);
        this.preview2dD.setImageBitmap(this.sourceBitmap);
        this.preview2dD.setAdjustViewBounds(true);
        // Of all the previews, only this one and preview2dF are flipped, each with a different
        // mode argument.
        ViewUtils.flip(this.preview2dD, 2);

        this.mirror3dC = view.findViewById(R.id.drag2D_5);
        this.mirror3dD = view.findViewById(R.id.drag2D_6);
        this.mirror3dC.setupTouch(this.getContext(), this.mirror3dD);
        this.mirror3dD.setupTouch(this.getContext(), this.mirror3dC);
        this.mirror3dC.init();
        this.mirror3dD.init();

        this.preview2dE = view.findViewById(R.id.imageView2D_5);
        this.preview2dE.setImageBitmap(this.sourceBitmap);
        this.preview2dE.setAdjustViewBounds(true);
        this.preview2dF = view.findViewById(R.id.imageView2D_6);
        this.preview2dF.setImageBitmap(this.sourceBitmap);
        this.preview2dF.setAdjustViewBounds(true);
        ViewUtils.flip(this.preview2dF, 1);

        this.mirror2dC = view.findViewById(R.id.drag2D_7);
        this.mirror2dD = view.findViewById(R.id.drag2D_8);
        this.mirror2dC.setupTouch(this.getContext(), this.mirror2dD);
        this.mirror2dD.setupTouch(this.getContext(), this.mirror2dC);
        this.mirror2dC.init();
        this.mirror2dD.init();

        this.preview2dG = view.findViewById(R.id.imageView2D_7);
        this.preview2dG.setImageBitmap(this.sourceBitmap);
        this.preview2dG.setAdjustViewBounds(true);
        this.preview2dH = view.findViewById(R.id.imageView2D_8);
        this.preview2dH.setImageBitmap(this.sourceBitmap);
        this.preview2dH.setAdjustViewBounds(true);

        this.mirror2dE = view.findViewById(R.id.drag2D_9);
        this.mirror2dF = view.findViewById(R.id.drag2D_10);
        this.mirror2dE.setupTouch(this.getContext(), this.mirror2dF);
        this.mirror2dF.setupTouch(this.getContext(), this.mirror2dE);
        this.mirror2dE.init();
        this.mirror2dF.init();

        this.preview2dI = view.findViewById(R.id.imageView2D_9);
        this.preview2dI.setImageBitmap(this.sourceBitmap);
        this.preview2dI.setAdjustViewBounds(true);
        this.preview2dJ = view.findViewById(R.id.imageView2D_10);
        this.preview2dJ.setImageBitmap(this.sourceBitmap);
        this.preview2dJ.setAdjustViewBounds(true);

        this.mirror2dG = view.findViewById(R.id.drag2D_11);
        this.mirror2dH = view.findViewById(R.id.drag2D_12);
        this.mirror2dI = view.findViewById(R.id.drag2D_13);
        // Each of the three layers receives the other two, listed in turn starting after itself,
        // so every layer knows both of its siblings.
        this.mirror2dG.setupTouch(this.getContext(), this.mirror2dH, this.mirror2dI);
        this.mirror2dH.setupTouch(this.getContext(), this.mirror2dI, this.mirror2dG);
        this.mirror2dI.setupTouch(this.getContext(), this.mirror2dG, this.mirror2dH);
        this.mirror2dG.init();
        this.mirror2dH.init();
        this.mirror2dI.init();

        this.preview2dK = view.findViewById(R.id.imageView2D_11);
        this.preview2dK.setImageBitmap(this.sourceBitmap);
        this.preview2dK.setAdjustViewBounds(true);
        this.preview2dL = view.findViewById(R.id.imageView2D_12);
        this.preview2dL.setImageBitmap(this.sourceBitmap);
        this.preview2dL.setAdjustViewBounds(true);
        this.preview2dM = view.findViewById(R.id.imageView2D_13);
        this.preview2dM.setImageBitmap(this.sourceBitmap);
        this.preview2dM.setAdjustViewBounds(true);

        this.mirror3dE = view.findViewById(R.id.drag3D_1);
        this.mirror3dF = view.findViewById(R.id.drag3D_2);
        this.mirror3dE.setupTouch(this.getContext(), this.mirror3dF);
        this.mirror3dF.setupTouch(this.getContext(), this.mirror3dE);
        this.mirror3dE.init();
        this.mirror3dF.init();

        this.preview3dA = view.findViewById(R.id.imageView3D_1);
        this.preview3dA.setImageBitmap(this.sourceBitmap);
        this.preview3dA.setAdjustViewBounds(true);
        this.preview3dB = view.findViewById(R.id.imageView3D_2);
        this.preview3dB.setImageBitmap(this.sourceBitmap);
        this.preview3dB.setAdjustViewBounds(true);

        this.mirror3dG = view.findViewById(R.id.drag3D_3);
        this.mirror3dH = view.findViewById(R.id.drag3D_4);
        this.mirror3dI = view.findViewById(R.id.drag3D_5);
        this.mirror3dJ = view.findViewById(R.id.drag3D_6);
        // Same rotating order as the three-layer group: every layer gets the other three, starting
        // with the layer that follows it.
        this.mirror3dG.setupTouch(this.getContext(), this.mirror3dH, this.mirror3dI, this.mirror3dJ);
        this.mirror3dH.setupTouch(this.getContext(), this.mirror3dI, this.mirror3dJ, this.mirror3dG);
        this.mirror3dI.setupTouch(this.getContext(), this.mirror3dJ, this.mirror3dG, this.mirror3dH);
        this.mirror3dJ.setupTouch(this.getContext(), this.mirror3dG, this.mirror3dH, this.mirror3dI);
        this.mirror3dG.init();
        this.mirror3dH.init();
        this.mirror3dI.init();
        this.mirror3dJ.init();

        this.preview3dC = view.findViewById(R.id.imageView3D_3);
        this.preview3dC.setImageBitmap(this.sourceBitmap);
        this.preview3dC.setAdjustViewBounds(true);
        this.preview3dD = view.findViewById(R.id.imageView3D_4);
        this.preview3dD.setImageBitmap(this.sourceBitmap);
        this.preview3dD.setAdjustViewBounds(true);
        this.preview3dE = view.findViewById(R.id.imageView3D_5);
        this.preview3dE.setImageBitmap(this.sourceBitmap);
        this.preview3dE.setAdjustViewBounds(true);
        this.preview3dF = view.findViewById(R.id.imageView3D_6);
        this.preview3dF.setImageBitmap(this.sourceBitmap);
        this.preview3dF.setAdjustViewBounds(true);

        // Ready Ad
        if (NetworkUtils.isConnected() && !AdsManager.isAdFree()) {
            // Ad configuration is loaded before adProvider is read, because the provider check on
            // the next line depends on it.
            AdConfig.load(this.getActivity(), false);
            if (AdConfig.adProvider.equals("Google")) {
                AdManager.loadBanner(this.getActivity(), this.adContainer, this.bannerShimmer, AdConfig.bannerIdFirst, AdConfig.bannerIdSecond, AdConfig.bannerIdThird, AdConfig.adProvider, null);
                // Returns early so the shimmer placeholder stays visible while the banner loads;
                // the banner call receives up to three ad unit ids.
                return view;
            }
        }
        // Reached when offline, when ad-free, or when the provider string does not match; in each
        // case no banner is requested, so the placeholder is removed.
        this.bannerShimmer.setVisibility(View.GONE);
        return view;
    }


    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already be measured: a width or height of 0 makes Bitmap.createBitmap throw an
     * IllegalArgumentException.
     */
    public Bitmap captureView(View view) {
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        view.draw(canvas);
        return newBitmap;
    }


    /**
     * Callers pass one bitmap; the task takes ownership of it and recycles it after processing, so
     * the caller must not draw or reuse it afterwards.
     */
    public final class SaveBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread before the work starts, blocking touches on the activity
            // window so the user cannot change anything during the save.
            MirrorFragment.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            // Only the first argument is processed; any extra bitmaps passed to execute are
            // ignored.
            Bitmap imageBitmap = ImageProcessor.process(params[0]);

            // The input is recycled as soon as the processed copy exists, which frees its memory
            // while the task is still running.
            params[0].recycle();
            params[0] = null;

            return imageBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // When the fragment is detached, the task still removes the touch block through the
            // host activity, so the editor does not stay frozen, and then drops the result.
            if (MirrorFragment.this.getActivity() == null) {
                ((EditorActivity) MirrorFragment.this.editorListener).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            MirrorFragment.this.setLoading(false);
            ((EditorActivity) MirrorFragment.this.editorListener).applyEditedBitmap(bitmap);
            // The result is handed to the editor before the dialog is dismissed.
            MirrorFragment.this.dismissDialog(false, false);
        }
    }

    /**
     * True adds FLAG_NOT_TOUCHABLE and shows the overlay; false removes both. The fragment must be
     * attached, because the flags are applied through getActivity().
     */
    public void setLoading(boolean load) {
        if (load) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cachedBitmap is recycled here. sourceBitmap is kept for the rebuilt view.
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sourceBitmap is only dropped, not recycled.
        this.sourceBitmap = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
