package state;

/** State of the single-photo picker shared by its grid and its activity. */
public final class PickerState {
    /**
     * True from the tap that picks a photo until the picker has started the next screen; while
     * it is set, further taps are ignored.
     */
    public static boolean loaded = false;
}
