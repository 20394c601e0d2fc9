// Stand-in for the window helper the shrunk TopOn SDK holds as com.anythink.expressad.activity.a
// (method s): it lets the window draw into the display cutout (API 28+), as SplashActivity does
// with LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
package com.anythink.expressad.activity;

import android.view.WindowManager;

public final class a_2 {
    public static void s(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
