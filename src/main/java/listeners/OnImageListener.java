package listeners;

import app.callbacks.GridPickerCallback;

/** The grid picker's side of image taps (see GridPickerCallback). */
public interface OnImageListener extends GridPickerCallback {
}
