// Stand-in for the TopOn (AnyThink) SDK entry point com.anythink.core.api.ATSDK: no ad network is
// linked into this build, so initialisation has nothing to set up.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
