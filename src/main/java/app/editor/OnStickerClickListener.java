package app.editor;

import com.jalsanex.photo.editor.frame.ListSticker;

/** The host of StickerListFragment: told which sticker (position in its category) was tapped. */
public interface OnStickerClickListener {
    void onStickerClick(ListSticker stickers, int position);
}
