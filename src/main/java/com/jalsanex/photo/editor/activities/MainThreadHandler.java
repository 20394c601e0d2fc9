/*
 * Handler bound to the Looper it is given. handleMessage only defers to Handler's empty default,
 * so messages have no effect.
 */
package com.jalsanex.photo.editor.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
