/*
 * Offers nineteen color effects as a row of rounded thumbnails and applies the tapped one to the
 * editor's image. The constructor fills the list with types 1 through 19 in order.
 * onBindViewHolder colors the border of the selected thumbnail only. A tap runs the matching
 * filter on the host's source bitmap, stores the result as the host's result bitmap, shows it in
 * the preview and passes the item to the host's colored layout. The listener must be an
 * EditorFilterHost, because the click handler casts it to one.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsanex.photo.editor.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.wysaid.nativePort.CGEImageHandler;

import app.bitmaps.BitmapUtils;
import app.colors.ColorHelper;
import app.engine.FilterEngine;
import app.filters.FilterUtils;
import app.helpers.ViewInflater;
import app.ui.EditorFilterHost;
import app.utils.DimensionUtils;

public final class ColoredAdapter extends RecyclerView.Adapter {
    /**
     * Border thickness in pixels, set once in the constructor through dpToPx with 4; every bound
     * thumbnail gets it, whether selected or not.
     */
    public int borderWidth;
    public ArrayList colorItems = new ArrayList<>();
    public Context context;
    public ColoredItemListener listener;
    /**
     * Starts at 0, so the first thumbnail has a colored border before any tap.
     */
    public int selectedPosition;


    /**
     * Pairs a thumbnail drawable with the filter type number that the click handler branches on;
     * variant is always 0 here.
     */
    public static final class ColoredItem {
        public int drawableRes;
        public int filterType;
        public int variant;

        public ColoredItem(int drawableRes2, int filterType2) {
            drawableRes = drawableRes2;
            filterType = filterType2;
            variant = 0;
        }
    }

    public final class ColoredViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView image;

        @Override
        public void onClick(View view) {
            // A holder whose item was removed or is not yet laid out reports NO_POSITION, and
            // returning here keeps -1 out of the list lookup.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = getAdapterPosition();
            // A position past the end skips the filter and the callback, but the list is still
            // refreshed at the end.
            if (selectedPosition < ColoredAdapter.this.colorItems.size()) {
                ColoredItemListener coloredItemListener = ColoredAdapter.this.listener;
                ColoredItem item = (ColoredItem) ColoredAdapter.this.colorItems.get(selectedPosition);
                EditorFilterHost host = (EditorFilterHost) coloredItemListener;
                int filterType = item.filterType;
                // The labeled block lets an unknown type leave before the host's bitmaps are
                // touched, while the chosen item is still passed to the colored layout after the
                // block.
                filter:
                {
                    Bitmap source = host.sourceBitmap;
                    Bitmap bitmap;
                    if (filterType == 1) {
                        // Type 1 applies no color change and stores whatever copyBitmap returns
                        // for the source.
                        bitmap = BitmapUtils.copyBitmap(source);
                    } else if (filterType == 2) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust hue -2.0");
                    } else if (filterType == 3) {
                        // Types 3 and 4 drive the native handler directly instead of going through
                        // applyFilter. The steps run in a fixed order: bind the engine, load the
                        // source, set the config, process, take the result, then release the
                        // handler and after it the engine.
                        FilterEngine engine = FilterEngine.getInstance();
                        engine.bind();
                        CGEImageHandler handler = new CGEImageHandler();
                        handler.initWithBitmap(source);
                        // MessageFormat yields "@adjust hue -0.5" here; type 4 yields "@adjust hue
                        // 0.5", and that sign is the only difference between the two.
                        handler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "-0.5"));
                        handler.processFilters();
                        bitmap = handler.getResultBitmap();
                        handler.release();
                        engine.release();
                    } else if (filterType == 4) {
                        FilterEngine engine = FilterEngine.getInstance();
                        engine.bind();
                        CGEImageHandler handler = new CGEImageHandler();
                        handler.initWithBitmap(source);
                        handler.setFilterWithConfig(MessageFormat.format("@adjust hue {0}", "0.5"));
                        handler.processFilters();
                        bitmap = handler.getResultBitmap();
                        handler.release();
                        engine.release();
                    } else if (filterType == 5) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust saturation 1.5");
                    } else if (filterType == 6) {
                        // A saturation of 0 strips all color and gives a grayscale image, while
                        // type 5 raises saturation with 1.5.
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust saturation 0");
                    } else if (filterType == 7) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust colorbalance 0.65 0.41 -0.49");
                    } else if (filterType == 8) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust level 0.23 0.56 1.96");
                    } else if (filterType == 9) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust hsl -0.66 0.34 0.15");
                    } else if (filterType == 10) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust hsv -1 -0.5 0.2 0.5 1 0.1");
                    } else if (filterType == 11) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust shadowhighlight -99 200");
                    } else if (filterType == 12) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust whitebalance -0.44 2.52");
                    } else if (filterType == 13) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source, "@adjust monochrome 2 0.5 -0.1 3 -2 -0.5");
                    } else if (filterType == 14) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source,
                                "@curve R(4, 35)(65, 82)(117, 148)(153, 208)(206, 255)G(13, 5)(74, 78)(109, 144)(156, 201)(250, 250)B(6, 37)(93, 104)(163, 184)(238, 222)(255, 237) @adjust hsv -0.2 -0.2 -0.44 -0.2 -0.2 -0.2");
                    } else if (filterType == 15) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source,
                                "@curve R(0, 0) (50, 25) (255, 255) G(0, 0) (100, 150) (255, 255) RGB(0, 0) (200, 150) (255, 255)");
                    } else if (filterType == 16) {
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source,
                                "@curve R(0, 0)(63, 101)(200, 84)(255, 255)G(0, 0)(86, 49)(180, 183)(255, 255)B(0, 0)(19, 17)(66, 41)(97, 92)(137, 156)(194, 211)(255, 255)RGB(0, 0)(82, 36)(160, 183)(255, 255)");
                    } else if (filterType == 17) {
                        // The config holds two steps: saturation 0 first, then separate R, G and B
                        // curves applied to that grayscale image.
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source,
                                "@adjust saturation 0 @curve R(0, 68)(10, 72)(42, 135)(72, 177)(98, 201)(220, 255)G(0, 29)(12, 30)(57, 127)(119, 203)(212, 255)(254, 239)B(0, 36)(54, 118)(66, 141)(119, 197)(155, 215)(255, 254)");
                    } else if (filterType == 18) {
                        // Types 18 and 19 differ only in the first value, 0.5 versus 1. MessageFormat
                        // puts the source's width in place of {0}.
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source,
                                MessageFormat.format("@beautify face 0.5 {0} 660", String.valueOf(source.getWidth())));
                    } else {
                        // Of the known types only 19 is left at this point.
                        if (filterType != 19) {
                            break filter;
                        }
                        bitmap = FilterUtils.applyFilter(FilterEngine.getInstance(), source,
                                MessageFormat.format("@beautify face 1 {0} 660", String.valueOf(source.getWidth())));
                    }
                    // The result is stored first and then shown, so the host's result bitmap and
                    // the preview hold the same bitmap.
                    host.resultBitmap = bitmap;
                    host.previewImage.setImageBitmap(bitmap);
                }
                host.coloredLayout.setColoredItems(item);
            }
            // Rebinding every row moves the colored border from the old selection to the new one.
            ColoredAdapter.this.notifyDataSetChanged();
        }

        public ColoredViewHolder(View view) {
            super(view);
            image = (RoundedImageView) view.findViewById(R.id.round_image_view_mosaic_item);
            // The whole item view takes the tap, not just the image inside it.
            view.setOnClickListener(this);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= ViewInflater.inflate(viewGroup, R.layout.item_colored, viewGroup, false);
        return new ColoredViewHolder(view);
    }

    public ColoredAdapter(Context context2, ColoredItemListener coloredItemListener) {
        context = context2;
        listener = coloredItemListener;
        borderWidth = DimensionUtils.dpToPx( context2, 4);
        // Position p holds type p + 1; for example, the fifth thumbnail, at position 4, runs type
        // 5, saturation 1.5.
        colorItems.add(new ColoredItem(R.drawable.colored_1, 1));
        colorItems.add(new ColoredItem(R.drawable.colored_2, 2));
        colorItems.add(new ColoredItem(R.drawable.colored_3, 3));
        colorItems.add(new ColoredItem(R.drawable.colored_4, 4));
        colorItems.add(new ColoredItem(R.drawable.colored_5, 5));
        colorItems.add(new ColoredItem(R.drawable.colored_6, 6));
        colorItems.add(new ColoredItem(R.drawable.colored_7, 7));
        colorItems.add(new ColoredItem(R.drawable.colored_8, 8));
        colorItems.add(new ColoredItem(R.drawable.colored_9, 9));
        colorItems.add(new ColoredItem(R.drawable.colored_10, 10));
        colorItems.add(new ColoredItem(R.drawable.colored_11, 11));
        colorItems.add(new ColoredItem(R.drawable.colored_12, 12));
        colorItems.add(new ColoredItem(R.drawable.colored_13, 13));
        colorItems.add(new ColoredItem(R.drawable.colored_14, 14));
        colorItems.add(new ColoredItem(R.drawable.colored_15, 15));
        // Types 16 through 19 reuse the type-15 drawable, so their thumbnails look the same.
        colorItems.add(new ColoredItem(R.drawable.colored_15, 16));
        colorItems.add(new ColoredItem(R.drawable.colored_15, 17));
        colorItems.add(new ColoredItem(R.drawable.colored_15, 18));
        colorItems.add(new ColoredItem(R.drawable.colored_15, 19));

    }

    @Override
    public final int getItemCount() {
        return colorItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColoredViewHolder coloredViewHolder =  (ColoredViewHolder) holder;
        // The drawable id is boxed as an Integer, which Glide loads as a resource.
        Glide.with(context).load(Integer.valueOf(((ColoredItem) colorItems.get(position)).drawableRes)).into(coloredViewHolder.image);
        RoundedImageView imageBorder = ((ColoredViewHolder) holder).image;
        // Color 0 is fully transparent, so unselected thumbnails keep the border width but show no
        // border color.
        int color = this.selectedPosition == position ? ColorHelper.getColor(context, R.color.mainColor) : 0;
        imageBorder.setBorderColor(color);
        RoundedImageView imageBorder2 = ((ColoredViewHolder) holder).image;
        imageBorder2.setBorderWidth(borderWidth);
    }

    /**
     * Empty marker type; the click handler depends on the concrete object being an
     * EditorFilterHost, not on any method declared here.
     */
    public interface ColoredItemListener {}
}
