// Stand-in for the shrunk lambda class com.applovin.exoplayer2.e.b.c that ToolClickListener hands
// to Dexter as its PermissionRequestErrorListener (with ToolFragment and case 4). Like ToolFragment's
// own error listener, a Dexter error just ends the request.
package com.applovin.exoplayer2.e.b;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class c_2 implements PermissionRequestErrorListener {
    public final Object owner;
    public final int action;

    public c_2(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onError(DexterError error) {
    }
}
