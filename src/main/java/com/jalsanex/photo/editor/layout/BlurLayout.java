package com.jalsanex.photo.editor.layout;

import app.listeners.BaseFullScreenActivity;

/**
 * Blur effect screen, started by the editor (request 900) with its bitmap in
 * app.blur.BlurBitmapHolder. Its screen is built in a later issue.
 */
public class BlurLayout extends BaseFullScreenActivity {
}
