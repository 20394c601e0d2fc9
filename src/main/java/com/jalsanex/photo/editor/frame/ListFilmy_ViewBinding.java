/*
 * Fills each of ListFilmy's eleven bound view fields from the given root view, looking each id up
 * and casting the result to the field's declared widget class. ListFilmy's constructor reaches
 * this through ButterKnife.bind on the window's decor view and uses several of these fields right
 * after, so each id must exist in the activity's layout. unbind clears nothing, so the fields keep
 * their views.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

public class ListFilmy_ViewBinding implements Unbinder {
    public ListFilmy_ViewBinding(ListFilmy listFilmy, View view) {
        listFilmy.bgOriginFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.bgOriginFilmy, "field 'bgOriginFilmy'"), R.id.bgOriginFilmy, "field 'bgOriginFilmy'", ImageView.class);
        listFilmy.FilmyApply = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.FilmyApply, "field 'FilmyApply'"), R.id.FilmyApply, "field 'FilmyApply'", ImageView.class);
        listFilmy.txtFlimy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.txtFlimy, "field 'txtFlimy'"), R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
        listFilmy.FilmyCancel = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.FilmyCancel, "field 'FilmyCancel'"), R.id.FilmyCancel, "field 'FilmyCancel'", ImageView.class);
        // FilmyOriginal is bound as a RelativeLayout; ListFilmy sizes it to the tile width and
        // height and listens for presses on it.
        listFilmy.FilmyOriginal = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.FilmyOriginal, "field 'FilmyOriginal'"), R.id.FilmyOriginal, "field 'FilmyOriginal'", RelativeLayout.class);
        // layoutListFilmy is the panel root whose visibility setPanelVisibility toggles; right
        // after binding it receives the click-swallowing listener.
        listFilmy.layoutListFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.layoutListFilmy, "field 'layoutListFilmy'"), R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
        // listFilmy is the LinearLayout whose height becomes listHeight and which receives the
        // tile container in FilterListLoader.onFinish.
        listFilmy.listFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.listFilmy, "field 'listFilmy'"), R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
        listFilmy.loadingListFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.loadingListFilmy, "field 'loadingListFilmy'"), R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
        // seekBarAlphaFilmy must be a SeekBar, since ListFilmy registers itself as its change
        // listener.
        listFilmy.seekBarAlphaFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'"), R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
        listFilmy.txtAlphaFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'"), R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
        listFilmy.txtTitleAlphaFilmy = binding.ViewFinder.requireViewAs(binding.ViewFinder.requireView(view, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'"), R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
