package app.editor;

import androidx.fragment.app.Fragment;

import picker.ViewUtils;

/**
 * Base fragment class with common functionality for all fragments.
 * Cleans up its view when the view is destroyed.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        // Runs before super so that getView() still returns the view.
        ViewUtils.cleanUp(getView());
        super.onDestroyView();
    }
}
