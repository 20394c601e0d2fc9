/*
 * Each position gets a PageFragment whose only state is its "page" argument; the fragment builds
 * its layout in code from the arrays below, and its button runs open, which stops the host
 * screen's automatic close before starting the page's screen. Pages only work inside
 * AfterCallScreenActivity, because open casts the host to it.
 */
package pager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalsanex.photo.editor.activities.MainActivity;
import com.jalsanex.photo.editor.activities.aftercall.ChristmasTimerActivity;
import com.jaltanix.aftercall.AfterCallScreenActivity;
import com.jaltanix.aftercall.AfterCallSettingActivity;

/**
 * The after-call screen's three pages (afterView 0, 1, 2): the app (photo editor), the Christmas
 * countdown and the after-call settings, each a line of text and a button that opens it.
 */
public final class AfterCallPagerAdapter extends FragmentStateAdapter {
    /**
     * Its length is the page count (3); PageFragment's TEXTS and BUTTONS are indexed by the same
     * position, so all three arrays must keep the same length and order.
     */
    public static final String[] TITLES = {"Photo Editor", "Christmas", "Settings"};

    public AfterCallPagerAdapter(FragmentActivity activity, int mode) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        // The page goes in the arguments bundle rather than a constructor, because the framework
        // recreates fragments through the no-argument constructor and restores only their
        // arguments.
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    /** One page: its text and the button that opens what it names. */
    public static final class PageFragment extends Fragment {
        private static final String[] TEXTS = {"Edit your photos with Christmas frames.",
                "See how long it is until Christmas.", "Choose after which calls this screen shows."};
        private static final String[] BUTTONS = {"Open Photo Editor", "Open Countdown", "Open Settings"};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Positions come from getItemCount, so page is 0, 1 or 2; a larger value would throw
            // when TEXTS and BUTTONS are indexed.
            int page = requireArguments().getInt("page");
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            // These are raw pixels, not dp, so the padding looks smaller on dense screens.
            layout.setPadding(32, 32, 32, 32);
            TextView text = new TextView(requireContext());
            text.setText(TEXTS[page]);
            layout.addView(text);
            Button button = new Button(requireContext());
            button.setText(BUTTONS[page]);
            // The lambda captures this page's index, so each button opens only its own target.
            button.setOnClickListener(v -> open(page));
            layout.addView(button);
            return layout;
        }

        private void open(int page) {
            // The cast throws ClassCastException if this fragment is ever shown in another
            // activity.
            AfterCallScreenActivity activity = (AfterCallScreenActivity) requireActivity();
            // Leaving for a screen the user asked for must not close this one behind it.
            activity.cancelAutoClose();
            Intent intent;
            if (page == 0) {
                intent = new Intent(activity, MainActivity.class);
            } else if (page == 1) {
                intent = new Intent(activity, ChristmasTimerActivity.class).putExtra("IS_FROM_AFTER_CALL", true);
            } else {
                intent = new Intent(activity, AfterCallSettingActivity.class);
            }
            activity.startActivity(intent);
        }
    }
}
