/*
 * Click listener that triggers the back action of the Activity held as its context, but does
 * nothing when the context is not an Activity or is already finishing.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ActivityBackListener implements View.OnClickListener {
    public final Context context;

    public ActivityBackListener(Context context) {
        this.context = context;
    }

    public void onClick(View view) {
        Context context = this.context;
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            ((Activity) this.context).onBackPressed();
        }
    }
}
