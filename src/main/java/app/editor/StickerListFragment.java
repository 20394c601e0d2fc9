/*
 * Fragment showing a three-column grid of stickers, whose taps are reported to the host activity.
 * The host must implement OnStickerClickListener. onAttach captures the host as the listener, and
 * onCreateView builds the grid. onItemClick forwards the adapter's sticker list and the tapped
 * position.
 */
package app.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.frame.ListSticker;

import network.NetworkUtils;

public class StickerListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public View rootView;
    public GridView gridView;
    public ListSticker stickers;
    public OnStickerClickListener listener;
    public String[] names;

    public StickerListFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pf_lib_sticker_fragment_list_sticker, container, false);
        gridView = rootView.findViewById(R.id.grid_sticker_lib_sticker);
        gridView.setOnItemClickListener(this);
        gridView.setNumColumns(3);

        // stickers must be set before the view is created. If it is set later, it never reaches
        // the grid, which stays without an adapter.
        if (this.stickers != null) {
            this.gridView.setAdapter(new StickerAdapter(this.getActivity(), this.stickers));
        }

        return this.rootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerAdapter adapter = (StickerAdapter) parent.getAdapter();
        // Taps are dropped while offline, or before onAttach has set the listener.
        if (listener != null && NetworkUtils.isConnected()) {
            listener.onStickerClick(adapter.stickers, position);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.listener = (OnStickerClickListener) context;
        } catch (ClassCastException e) {
            // The cast failure is rethrown here, so attaching to a host without the interface
            // fails at once.
            throw new RuntimeException("Host activity must be implement OnStickerClickListenerLibSticker");
        }
    }
}
