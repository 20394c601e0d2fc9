/*
 * Runs the editor's background panel, which holds a strip of color swatches and a strip of
 * background thumbnails in one container. The constructor binds the panel's views from the
 * activity's window, sizes the container to 16 percent of screen height, and gives both horizontal
 * lists square items half that tall. The color adapter draws swatches from a fixed table, and the
 * background adapter loads numbered images through Glide, giving each item a press listener. Apply
 * and cancel both hide the panel through a posted visibility change and show the activity's top
 * tools again.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalsanex.photo.editor.R;

import display.ScreenMetrics;
import app.editor.ActivityHelper;
import app.editor.Action2;
import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.editor.Marker;
import app.editor.ViewClickListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as the Marker handed to the color adapter and as the click handler for the apply, cancel
 * and reload views.
 */
public class ListBackground implements Marker, ViewClickListener {

    @BindView(R.id.progress_loading_bkg)
    public ProgressBar progressLoading;
    @BindView(R.id.text_reload_bkg)
    public TextView   textReload;
    @BindView(R.id.recycle_list_bkg)
    public RecyclerView mListBkg;
    @BindView(R.id.recycle_list_color)
    public RecyclerView mListColor;

    @BindView(R.id.image_bkg_apply)
    public ImageView backgroundApply;
    @BindView(R.id.image_bkg_cancel)
    public ImageView backgroundCancel;

    @BindView(R.id.layout_background)
    public RelativeLayout layoutBackground;
    @BindView(R.id.linear_container_bkg)
    public LinearLayout   linearContainer;
    public PhotoEditorActivity activity;
    /**
     * Side of each square list item in pixels; it stays 0 until the constructor sets it to half
     * the container height.
     */
    public        int           itemSize      = 0;
    public        FrameHelper   frameHelper;
    /**
     * Last color chosen through ColorPickListener, starting as black.
     */
    public int selectedColor = Color.BLACK;
    public ListBackground(PhotoEditorActivity activity) {
        this.activity = activity;
        // Binding against the decor view means the panel's views must already be part of the
        // activity's content when this object is built, since the lines below use them at once.
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        textReload.setVisibility(View.INVISIBLE);
        // Swallows clicks on the panel so they don't reach the views behind it
        layoutBackground.setOnClickListener(new EmptyClickListener());

        // Cancel, apply and reload all report to onViewClick, but only apply and cancel have a
        // case there.
        ActivityHelper.getInstance().setReleaseListener(backgroundCancel,this);
        ActivityHelper.getInstance().setReleaseListener(backgroundApply,this);
        ActivityHelper.getInstance().setReleaseListener(textReload,this);

        // The container gets 16 percent of screen height, e.g. 2000 px gives 2000 / 100 * 16 =
        // 320.
        int height = (int) (ScreenMetrics.height / 100 * 16);
        (linearContainer.getLayoutParams()).height = height;

        // Each item is a square half the container height, 160 px in that example.
        this.itemSize = height / 2;
        // Both strips scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // Fixed size tells RecyclerView that adapter changes never change the list's own bounds,
        // which come from the container.
        this.mListColor.setHasFixedSize(true);
        this.mListColor.setLayoutManager(linearLayoutManager);
        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView; reusing the first one throws.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        this.mListBkg.setHasFixedSize(true);
        this.mListBkg.setLayoutManager(linearLayoutManager1);
        ListBackgroundAdapter listBackgroundAdapter = new ListBackgroundAdapter(this.activity);
        // itemSize must be set before setAdapter, because onCreateViewHolder reads it when the
        // list first lays out; at 0 the items would have no size.
        listBackgroundAdapter.itemSize = itemSize;
        this.mListBkg.setAdapter(listBackgroundAdapter);
        ListColorAdapter listColorAdapter = new ListColorAdapter(this.activity);
        listColorAdapter.listener = this;
        listColorAdapter.itemSize = itemSize;
        this.mListColor.setAdapter(listColorAdapter);
    }

    /**
     * Hides this panel through the posted change in setPanelVisibility and brings back the
     * activity's top tool panel.
     */
    public final void closePanel() {
        setPanelVisibility(View.GONE);
        activity.topTools.setPanelVisibility(View.VISIBLE);
    }

    /**
     * Apply and cancel both just close the panel; any other id, reload included, does nothing.
     */
    @Override
    public final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_bkg_apply:
                closePanel();
                return;
            case R.id.image_bkg_cancel:
                closePanel();
                return;
            default:
                return;
        }
    }

    /**
     * Compares against the current visibility before posting, so asking for the state the panel
     * already has posts nothing and replays no fade. The check reads the state at call time, while
     * the change itself runs later inside the posted Action2.
     */
    public final void setPanelVisibility(int visibility) {
        if (layoutBackground.getVisibility() != visibility) {
            ActivityHelper.getInstance().post(new Action2() {
                @Override
                public final void execute() {
                    layoutBackground.setVisibility(visibility);
                    // The fade-in plays only when the panel becomes visible; hiding happens at
                    // once.
                    if (visibility == View.VISIBLE) {
                        layoutBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Static nested class whose only link to the panel is the listener field; it draws one square
     * swatch per position from AppConstants.colorHexes.
     */
    public static final class ListColorAdapter extends RecyclerView.Adapter {

        public Context      context;
        public Marker listener;
        public int          itemSize      = 0;

        public ListColorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Uses the holder's adapter position rather than the passed index; that value indexes
            // the color table and goes into the click listener.
            int pos = holder.getAdapterPosition();

            String item = AppConstants.colorHexes[pos];
            // The special entry "header" shows the choose-color drawable instead of a swatch, and
            // its listener gets the raw word rather than a color code.
            if(item.equals("header")){
                holder.viewColor.setBackgroundResource(R.drawable.pc_btn_choose_color_background);
                ActivityHelper.getInstance().setPressListener(holder.viewColor,new ColorClickListener(this,pos,item));
            }else{
                // Other entries are hex digits without '#', e.g. "FF0000" becomes "#FF0000";
                // Color.parseColor throws IllegalArgumentException on anything that is not a valid
                // #RRGGBB or #AARRGGBB.
                String colorCode = "#" + AppConstants.colorHexes[pos];
                holder.viewColor.setBackgroundColor(Color.parseColor(colorCode));
                ActivityHelper.getInstance().setPressListener(holder.viewColor,new ColorClickListener(this,pos,colorCode));

            }

        }

        @Override
        public final int getItemCount() {
            // The count is fixed, so colorHexes must hold at least 72 entries, or binding the
            // later positions throws ArrayIndexOutOfBoundsException.
            return 72;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent but without attaching gives the view layout params from
            // the parent, which the next two lines turn into an itemSize square.
            View inflate =  LayoutInflater.from(context).inflate(R.layout.pf_item_background_color, viewGroup, false);
            (inflate.getLayoutParams()).width = itemSize;
            (inflate.getLayoutParams()).height = itemSize;
            return new ViewHolder(inflate);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_color)
            public View   viewColor;

            public ViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * An inner class, unlike the color adapter, that lists 50 numbered backgrounds; item 0 is a
     * local blur button and every other item is loaded from a formatted address.
     */
    public final class ListBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList items = new ArrayList<>();
        public Context context;
        public int itemSize = 0;

        public ListBackgroundAdapter(Context context) {
            this.context = context;
            AnimationUtils.loadAnimation(context, R.anim.fade_in_lib_sticker);
            // The items are the Integers 0 to 49, so each position equals its item value.
            for (int i = 0; i < 50; i++) {
                this.items.add(i);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.pf_item_list_background, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = viewInflate.getLayoutParams();
            int size = this.itemSize;
            layoutParams.height = size;
            layoutParams.width = size;
            viewInflate.setLayoutParams(layoutParams);
            return new Holder(viewInflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Holder holder = (Holder) viewHolder;
            int adapterPosition = holder.getAdapterPosition();

            // Any item other than 0 is a remote background; item 0 takes the else branch.
            if (((Integer) items.get(adapterPosition)).intValue() != 0) {
                // Locale.US keeps the number in ASCII digits whatever the device locale, so item 7
                // goes into backgroundUrl as 7.
                String str = String.format(Locale.US, AppConstants2.backgroundUrl, items.get(adapterPosition));
                // Holders are recycled, so a holder that last showed item 0 with FIT_XY needs its
                // layout scale type back here.
                holder.imgBackground.setScaleType(holder.defaultScaleType);

                // The press listener receives the adapter, the position and the item number.
                ActivityHelper.getInstance().setPressListener(holder.imgBackground, new LoadTask(ListBackgroundAdapter.this, adapterPosition,(Integer)items.get(adapterPosition)));

                // Glide caches both the source and the transformed image on disk, and shows
                // no_image_list_background while loading, for a null address and on failure.
                Glide.with(this.context)
                        .asBitmap()
                        .load(str)
                        .apply(RequestOptions.centerInsideTransform().
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                fitCenter().placeholder(R.drawable.no_image_list_background).fallback(R.drawable.no_image_list_background).error(R.drawable.no_image_list_background))
                        .into(holder.imgBackground);

            } else {
                // FIT_XY stretches the blur button to fill the whole square.
                holder.imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                ActivityHelper.getInstance().setPressListener(holder.imgBackground, new LoadTask(ListBackgroundAdapter.this, adapterPosition,(Integer)items.get(adapterPosition)));

                // The local blur drawable fades in with R.anim.fade_in once loaded; the remote
                // branch sets no transition.
                Glide.with(this.context)
                        .asBitmap()
                        .load(R.drawable.pc_btn_blur_background)
                        .transition(GenericTransitionOptions.with(R.anim.fade_in))
                        .apply(RequestOptions.centerInsideTransform().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(holder.imgBackground);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.image_background)
            public ImageView imgBackground;
            /**
             * Scale type from the inflated layout, captured before any bind changes it, so that
             * binds can restore it.
             */
            public ImageView.ScaleType defaultScaleType;

            public Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                defaultScaleType = imgBackground.getScaleType();
            }
        }

    }
    /**
     * Records the picked color in selectedColor and applies it to the activity's collage
     * background.
     */
    public final class ColorPickListener implements FrameHelper.OnColorSelectedListener{

        @Override
        public void onColorSelected(int color) {
            selectedColor = color;
            activity.setCollageBackgroundColor(color);
        }
    }
    public final class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
        }
    }
}
