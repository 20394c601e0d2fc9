/*
 * Builds the home screen as a three-page pager driven by a tab bar. onCreateView inflates the
 * layout, adds three labelled tabs and turns off swiping, so pages change only through the tabs.
 * When an activity is present, it attaches a three-page adapter and a mediator that ties the tabs
 * to the pages. The activity stored in onAttach is kept for later use.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalsanex.photo.editor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class HomeFragment extends Fragment {

    public static final int INITIAL_TAB;
    public Activity activity;
    public ImageView settingButton;
    public TabLayout tabLayout;
    public ViewPager2 pager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        settingButton = view.findViewById(R.id.imgSetting);
        tabLayout = view.findViewById(R.id.tabLayout);
        pager = view.findViewById(R.id.viewPager);
        // With swiping off, the page changes only when the mediator reacts to a tab selection or
        // through code.
        pager.setUserInputEnabled(false);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("For You");
        tabLayout.addTab(tab);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Popular");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Recent");
        tabLayout.addTab(tab2);
        // The three tabs share the bar width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Before attach the fragment has no activity, so no adapter is set and the three tabs
        // added by hand stay in place.
        if (getActivity() != null) {
            HomePagerAdapter adapter = new HomePagerAdapter(getActivity());
            // attach() clears the tabs and rebuilds one per adapter page, which is why the labels
            // are set again here; position 1 gives "Popular".
            pager.setAdapter(adapter);
            // Link the tab layout and the pager through a TabLayoutMediator
            new TabLayoutMediator(tabLayout, pager, (t, position) ->
                    t.setText(position == 0 ? "For You" : position == 1 ? "Popular" : "Recent")).attach();
        }
        settingButton.setOnClickListener(new app.adapters.MenuClickListener(this, 2));
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {
        INITIAL_TAB = 0;
    }

    /**
     * Creates a new grid page for each of positions 0 to 2, passing the position and false.
     */
    public static final class HomePagerAdapter extends FragmentStateAdapter {
        @Override
        public final int getItemCount() {
            return 3;
        }

        @Override
        public final Fragment createFragment(int position) {
            return EffectGridFragment.newInstance(position, false);
        }

        public HomePagerAdapter(FragmentActivity activity) {
            super(activity);
        }
    }
}
