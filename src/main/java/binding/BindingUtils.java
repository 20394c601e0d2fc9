package binding;

/** The binding helpers under the name FrameListAdapter's view binding uses: see ViewFinder. */
public class BindingUtils extends ViewFinder {
}
