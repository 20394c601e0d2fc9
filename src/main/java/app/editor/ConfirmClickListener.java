/*
 * Dialog choice handler that re-sorts a gallery list and then publishes it to the fragment. It
 * dismisses the dialog, shows progress and hands ActivityHelper a two-phase callback. onStart
 * sorts the list in mode 1 using the clicked index; onFinish stores the list, refreshes or builds
 * the album view, and hides progress. FrameAddCallback adds each LoadResult that the helper
 * reports to the fragment's pendingItems.
 */
package app.editor;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final GalleryFragment owner;
    public final ArrayList items;


    public ConfirmClickListener(GalleryFragment fragment, ArrayList items) {
        this.owner = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ActivityHelper.getInstance().showProgress(this.owner.getActivity());
        ActivityHelper.getInstance().runAsync(new DownloadCallback() {

            @Override
            public void onFinish() {
                owner.albumItems = items;
                // With an adapter already present, only its data is swapped and redrawn; otherwise
                // showAlbum builds the view from the sorted list.
                if (owner.photoAdapter != null) {
                    owner.photoAdapter.items = items;
                    owner.photoAdapter.notifyDataSetChanged();
                } else {
                    owner.showAlbum(items);
                }
                ActivityHelper.getInstance().dismissProgress();
            }

            @Override
            public void onStart() {
                // The sort holds the list's monitor, so other code that locks the same list cannot
                // run during the reorder.
                synchronized (items) {
                    // The clicked position "which" is passed through as the sort choice; the final
                    // 1 selects this listener's list kind, and ReplaceClickListener passes 0.
                    GalleryFragment.sortPhotos(owner, which, items, 1);
                }
            }
        }, new FrameAddCallback());
    }

    public final class FrameAddCallback implements ResultCallback {

        public FrameAddCallback() {
        }

        @Override
        public final void onResult(LoadResult result) {
            owner.pendingItems.add(result);
        }
    }
}
