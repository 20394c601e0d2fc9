package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ActivityBackListener implements View.OnClickListener {
    public final Context context;

    public ActivityBackListener(Context context2) {
        this.context = context2;
    }

    public void onClick(View view) {
        Context context2 = this.context;
        // Tapping acts as back only for an Activity that isn't finishing; other contexts do
        // nothing.
        if ((context2 instanceof Activity) && !((Activity) context2).isFinishing()) {
            ((Activity) this.context).onBackPressed();
        }
    }
}
