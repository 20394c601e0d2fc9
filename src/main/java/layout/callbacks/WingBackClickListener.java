/*
 * Forwards a click to the WingLayout's onBackPressed, the same handler the system back key
 * invokes.
 */
package layout.callbacks;

import android.view.View;

import com.jalsanex.photo.editor.layout.WingLayout;

public final class WingBackClickListener implements View.OnClickListener {
   public final WingLayout layout;

   public WingBackClickListener(WingLayout layout) {
      this.layout = layout;
   }

   @Override
   public void onClick(View view) {
        layout.onBackPressed();
    }
}
