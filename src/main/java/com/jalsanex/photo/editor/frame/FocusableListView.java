/*
 * A ListView that reports itself as a text editor, so the input method framework will connect a
 * soft keyboard to it.
 */
package com.jalsanex.photo.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FocusableListView extends ListView {
  public FocusableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onCheckIsTextEditor() {
    return true;
  }
}
