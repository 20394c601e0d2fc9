/*
 * A click listener for the redo control whose onClick changes no state.
 */
package com.jalsanex.photo.editor.layout;

import android.view.View;

public final class RedoClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
