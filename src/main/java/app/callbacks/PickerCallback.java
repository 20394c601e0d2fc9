package app.callbacks;

/**
 * The photo grid's listener (PhotoPickerAdapter.listener); PickerItemClickListener casts it to
 * the host's PhotoPickerActivity.PickerListener to reach the picker.
 */
public interface PickerCallback {
}
