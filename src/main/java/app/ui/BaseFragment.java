package app.ui;

import androidx.fragment.app.Fragment;

/** Base of the app's content fragments (creations, frame list, photo pages). */
public abstract class BaseFragment extends Fragment {
}
