/*
 * Runs the same dialog flow as ConfirmClickListener but for the album-photo list. The clicked
 * index goes to sortPhotos with mode 0. The result is stored in albumPhotos and pushed to
 * albumAdapter, or initGrids is called when that adapter does not exist yet. FrameAddCallbackAlt
 * adds each reported LoadResult to pendingItems.
 */
package app.editor;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ReplaceClickListener implements DialogInterface.OnClickListener {

    public final GalleryFragment owner;
    public final ArrayList items;


    public ReplaceClickListener(GalleryFragment fragment, ArrayList items) {
        this.owner = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ActivityHelper.getInstance().showProgress(owner.getActivity());
        ActivityHelper.getInstance()
                .runAsync(new DownloadCallback() {
                    @Override
                    public void onStart() {
                        // The list's monitor is held for the whole sort, so other code that locks
                        // the same list waits until the reorder is done.
                        synchronized (items) {
                            GalleryFragment.sortPhotos(owner, which, items, 0);
                        }
                    }

                    @Override
                    public void onFinish() {
                        owner.albumPhotos = items;
                        // Data is swapped into an existing adapter; only without one are the grids
                        // built from scratch.
                        if (owner.albumAdapter != null) {
                            owner.albumAdapter.items = items;
                            owner.albumAdapter.notifyDataSetChanged();
                        } else {
                            owner.initGrids();
                        }
                        ActivityHelper.getInstance().dismissProgress();
                    }
                }, new FrameAddCallbackAlt());
    }

    public final class FrameAddCallbackAlt implements ResultCallback {

        public FrameAddCallbackAlt() {
        }

        @Override
        public final void onResult(LoadResult result) {
            owner.pendingItems.add(result);
        }
    }
}
