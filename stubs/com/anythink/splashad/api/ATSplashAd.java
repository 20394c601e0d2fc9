// Stand-in for the TopOn (AnyThink) splash ad com.anythink.splashad.api.ATSplashAd: it never
// loads, so it is never ready and showing it shows nothing.
package com.anythink.splashad.api;

import android.app.Activity;
import android.view.ViewGroup;

public class ATSplashAd {
    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
