// Stand-in for SpinKit's loading spinner com.github.ybq.android.spinkit.SpinKitView (the library
// is not served): a plain indeterminate ProgressBar, built from code or from a layout.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
