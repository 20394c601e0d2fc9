package app.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;

/**
 * A click listener whose onClick changes nothing: actions 0 and 1 only read a static field of
 * CollageActivity or EditorActivity into a local, and any other action does nothing. The three
 * shared constants cover actions 0, 1 and 2, so callers can reuse one instance per action.
 */
public final class NoOpClickListener implements  View.OnClickListener{

   public static final NoOpClickListener NO_OP_COLLAGE = new NoOpClickListener(0);
   public static final NoOpClickListener NO_OP_EDITOR = new NoOpClickListener(1);
   public static final NoOpClickListener NO_OP_DEFAULT = new NoOpClickListener(2);
   public final int action;
   public NoOpClickListener(int action) {
      this.action = action;
   }

   @Override
   public final void onClick(View view) {

      switch (action) {
         case 0: {
            CollageActivity currentInstance = CollageActivity.currentInstance;
            break;
         }
         case 1: {
            ConstraintLayout layout = EditorActivity.rootLayout;
            break;
         }
         default:
         break;
      }
   }
}
